// Stand-in for EasyFloat's ShowPattern: when the floating window is shown; ALL_TIME keeps it up in foreground and background.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    ALL_TIME
}

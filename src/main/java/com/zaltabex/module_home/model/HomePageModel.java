/*
 * A home page view model that adds nothing to BaseViewModel's toast helper.
 */
package com.zaltabex.module_home.model;

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;

public class HomePageModel extends BaseViewModel {
}

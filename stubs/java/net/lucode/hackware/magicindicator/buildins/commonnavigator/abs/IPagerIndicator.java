// Stand-in for MagicIndicator's IPagerIndicator: the mark drawn under the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    /** Bounds of each title, in the navigator's coordinates, after every layout. */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}

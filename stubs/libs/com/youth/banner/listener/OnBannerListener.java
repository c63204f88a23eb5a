// Stand-in for youth Banner 1.4.x's OnBannerListener: a tap on a slide.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position 为 setImages 列表中的下标，从 0 开始 */
    void OnBannerClick(int position);
}

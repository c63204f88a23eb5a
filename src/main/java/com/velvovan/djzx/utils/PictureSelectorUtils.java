package com.velvovan.djzx.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorUtils {
    /**
     * @param activity
     * @param chooseMode       全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
     * @param themeId          选择器主题样式
     * @param maxSelectNum     最大选择数量
     * @param enableCrop       是否裁剪
     * @param selectedData     已选择的图片数据
     */
    public static void create(Activity activity, int chooseMode, int themeId, int maxSelectNum, boolean enableCrop, List<LocalMedia> selectedData) {
        // The result arrives in the activity's onActivityResult under
        // PictureConfig.CHOOSE_REQUEST, so the caller must handle that request code. At least one
        // item must be picked, and selectedData preselects items that count toward maxSelectNum.
        PictureSelector.create(activity)
                .openGallery(chooseMode)
                .theme(themeId)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频--不可
                .enablePreviewAudio(false) // 是否可播放音频--不可
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片点击 缩放效果 默认true
                .enableCrop(enableCrop)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(4, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪 是否需要灰色圆形背景
                .showCropFrame(true)// 是否显示裁剪矩形(开启圆形裁剪 是否显示矩形或者圆形)
                .showCropGrid(true)// 是否显示裁剪矩形网格 (开启圆形裁剪 是否显示裁剪矩形网格)
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectedData)// 是否传入已选图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 获取压缩后的图片列表
     */
    public static List<File> getImageFlies(List<LocalMedia> mediaList) {
        // Only compressed items are kept, so the result can be shorter than mediaList and its
        // positions may not match; uncompressed items are dropped rather than returned by their
        // original path. An empty input gives an empty list.
        List<File> result = new ArrayList<>();
        for (LocalMedia localMedia : mediaList) {
            if (localMedia.isCompressed()) {
                result.add(new File(localMedia.getCompressPath()));
            }
        }
        return result;
    }
}

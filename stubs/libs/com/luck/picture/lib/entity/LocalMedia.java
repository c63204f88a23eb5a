// Stand-in for PictureSelector 2.x's LocalMedia: one picked image and its compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String compressPath;

    /** compressPath 为 null 表示没有压缩副本 */
    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    /** 原图：文件路径，或系统选图给出的 content:// 地址 */
    public String getPath() {
        return path;
    }

    /** 压缩副本的绝对路径（在 PictureFileUtils 清理的缓存目录里） */
    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }
}

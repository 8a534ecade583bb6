/*
 * Immutable width and height pair, fixed at construction.
 */
package com.caltarel.youwen.bean;

/**
 * 图片显示的宽高
 */
public class ImageSize {

	public final int width;

	public final int height;

	public ImageSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

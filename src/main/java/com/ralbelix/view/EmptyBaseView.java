package com.ralbelix.view;

/**
 * 无额外方法的视图接口
 */
public interface EmptyBaseView extends BaseView {
}

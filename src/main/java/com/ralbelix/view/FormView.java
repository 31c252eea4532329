package com.ralbelix.view;

/**
 * 表单通用视图接口
 */
public interface FormView extends BaseView {

    /**
     * 输出标题
     * @param title 标题
     */
    void setTitle(String title);

    /**
     * 输出副标题
     * @param subTitle 副标题
     */
    void setSubtitle(String subTitle);

    /**
     * 输出输入项提示
     * @param hint 输入项提示
     */
    void setHint(String hint);

    /**
     * 输出自定义项A
     * @param inputA 自定义项
     */
    void setInputA(String inputA);

    /**
     * 获取自定义项A
     * @return 自定义项内容
     */
    String getInputA();

    /**
     * 输出自定义项B
     * @param inputB 自定义项B
     */
    void setInputB(String inputB);

    /**
     * 获取自定义项C
     * @return 自定义项内容
     */
    String getInputC();

    /**
     * 获取自定义项D
     * @return 自定义项内容
     */
    String getInputD();

    /**
     * 获取自定义项B
     * @return 自定义项内容
     */
    String getInputB();
}

package com.tordetia.business.tripservice.model;

/**
 * Describe: 控件类型
 */
public enum FormType {
    TITLE,//标题
    ADDRESS,//出发地点
    HIGHLIGHT,//行程亮点
    CATEGORY,//服务范围
    DESCRIPTION,//服务描述
    OTHERS,//其他描述
    DEMAND,//出游要求
    PAY,//定价
    MAIN_PIC,//主图
    PIC,//内容图片
    CORRECT//判断是否填充完整
}

package com.lab.adapter;

/**
 * 列表数据标志性接口, 由HolderView渲染
 */
public interface IAdapterData {
}

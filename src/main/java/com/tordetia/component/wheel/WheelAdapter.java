package com.tordetia.component.wheel;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

	int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	String getItem(int index);

    /**
     * 获取最大长度
     */
    int getMaximumLength();
}

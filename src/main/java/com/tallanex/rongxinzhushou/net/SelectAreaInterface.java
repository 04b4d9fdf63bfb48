package com.tallanex.rongxinzhushou.net;

/**
 * What the area picker tells its screen: the chosen province's and city's ids and names.
 */
public interface SelectAreaInterface {
    void provinceValueListener(int id);

    void cityValueListener(int id);

    void provinceTextValueListener(String provinceName);

    void cityTextValueListener(String cityName);
}

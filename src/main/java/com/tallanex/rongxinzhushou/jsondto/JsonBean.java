package com.tallanex.rongxinzhushou.jsondto;

import java.util.List;

/**
 * One province of the area picker's data: its name and cities, each city with its areas.
 */
public class JsonBean {
    private String name;
    /**
     * The key is "city" as in the area data file; the callers read it as getCityList.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * One city and the names of its areas.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}

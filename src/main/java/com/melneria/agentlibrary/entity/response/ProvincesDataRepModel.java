/*
 * Holds the top-level area entries as CityJsonModel items, and the list is null until setData is
 * called.
 */
package com.melneria.agentlibrary.entity.response;

import java.util.List;

/** Provinces with their cities and districts. */
public class ProvincesDataRepModel extends PublicBaseRepModel {
    private List<CityJsonModel> data;

    public List<CityJsonModel> getData() {
        return data;
    }

    public void setData(List<CityJsonModel> data) {
        this.data = data;
    }
}

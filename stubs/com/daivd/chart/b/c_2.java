/* Stand-in for SmartChart's ChartData under its ProGuard name (com.daivd.chart.b.c_2): categories and lines. */
package com.daivd.chart.b;

import java.util.List;

public class c_2<T extends e_2> {

    private final String chartName;
    private final List<String> categories;
    private final List<T> columns;

    public c_2(String chartName, List<String> categories, List<T> columns) {
        this.chartName = chartName;
        this.categories = categories;
        this.columns = columns;
    }

    public String getChartName() {
        return chartName;
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<T> getColumns() {
        return columns;
    }
}

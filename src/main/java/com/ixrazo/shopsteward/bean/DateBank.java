package com.ixrazo.shopsteward.bean;

/**
 * One month to pick: its label (e.g. "2024年3月"), the year and month sent to the server, and the
 * "2024-03" form.
 */
public class DateBank {
    private String showDate;
    private String year;
    private String month;
    private String uploadDate;

    public DateBank(String showDate, String year, String month, String uploadDate) {
        this.showDate = showDate;
        this.year = year;
        this.month = month;
        this.uploadDate = uploadDate;
    }

    public String getShowDate() {
        return showDate==null?"":showDate;
    }

    public String getYear() {
        return year==null?"":year;
    }

    public String getMonth() {
        return month==null?"":month;
    }

    public String getUploadDate() {
        return uploadDate==null?"":uploadDate;
    }
}

/*
 * Holds a list of selected activities that sort by id through compareTo. It does not extend
 * BaseBean.
 */
package com.lanvaria.lqb.modle.bean.message;

import android.support.annotation.NonNull;

import java.util.List;

public class SelectActvityBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public List<SelectedActivitiesBean> selectedActivities;

        public static class SelectedActivitiesBean implements Comparable{
            public String detail;
            public String h5Url;
            public int id;
            public String image;
            public String introduce;
            public long releaseTime;
            public String selectedActivityStatus;
            public String title;
            public String type;

            @Override
            public int compareTo(@NonNull Object o) {
                return id - ((SelectedActivitiesBean)o).id;
            }
        }
    }
}

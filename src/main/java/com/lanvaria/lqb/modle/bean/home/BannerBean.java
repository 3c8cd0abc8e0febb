/*
 * Holds a banner response: the status fields code, message and successFlag wrap a data object.
 * That object's list holds one entry per advertisement, with image, link, product id, title and
 * type as text and the release time as a long.
 */
package com.lanvaria.lqb.modle.bean.home;

import com.lanvaria.lqb.modle.bean.BaseBean;

import java.util.List;

public class BannerBean extends BaseBean {

    public String code;
    public DataBean data;
    public String message;
    public boolean successFlag;

    public static class DataBean {
        public List<AdvertisementsBean> advertisements;

        public static class AdvertisementsBean {
            public String bannerImage;
            public String createBy;
            public String externalUrl;
            public String productId;
            public long releaseTime;
            public String title;
            public String type;
        }
    }
}

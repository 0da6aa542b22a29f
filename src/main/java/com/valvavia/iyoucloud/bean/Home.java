package com.valvavia.iyoucloud.bean;

import java.util.List;

/**
 * The home page: banners, hot games and notices.
 */
public class Home {
    private List<BannerEntity> banner;
    private List<HotGamesEntity> hot_games;
    private List<NoticeEntity> notice;

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public List<HotGamesEntity> getHot_games() {
        return hot_games;
    }

    public List<NoticeEntity> getNotice() {
        return notice;
    }

    public static class BannerEntity {
        private String title;
        private String src;
        private String jump_link;
        private String action_type;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getSrc() {
            return src;
        }

        public String getJump_link() {
            return jump_link;
        }

        public String getAction_type() {
            return action_type;
        }

        public String getValue() {
            return value;
        }
    }

    public static class HotGamesEntity {
        private int id;
        private String name;
        private String image;
        private int platform_id;
        private boolean free;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getPlatform_id() {
            return platform_id;
        }

        public boolean isFree() {
            return free;
        }
    }

    public static class NoticeEntity {
        private int id;
        private String title;
        private String created_at;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }
    }

    public static class RecommendService {
        private String name;
        private String imageUrl;
        private String label;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLabel() {
            return label;
        }
    }
}

package com.valvavia.iyoucloud.bean;

import java.util.List;

/**
 * A game's detail page: the game and similar games.
 */
public class GameDetail {
    private ItemEntity item;
    private List<SimilarEntity> similar;

    public ItemEntity getItem() {
        return item;
    }

    public List<SimilarEntity> getSimilar() {
        return similar;
    }

    // The game page reads the item's fields from here: logo as icon, image, tags as label.
    public String getName() {
        return item.getName();
    }

    public String getIconUrl() {
        return item.getLogo();
    }

    public String getImageUrl() {
        return item.getImage();
    }

    public String getContent() {
        return item.getContent();
    }

    public String getLabel() {
        return item.getTags();
    }

    public String getTitle() {
        return item.title;
    }

    public List<String> getTips() {
        return item.tips;
    }

    public String getProductCode() {
        return item.product_code;
    }

    public static class ItemEntity {
        private int id;
        private String name;
        private String logo;
        private String image;
        private String content;
        private int index;
        private String issued_at;
        private String price;
        private boolean free;
        private String tags;
        private List<AreasEntity> areas;
        private List<BannerEntity> banner;
        private String title;
        private List<String> tips;
        private String product_code;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getImage() {
            return image;
        }

        public String getContent() {
            return content;
        }

        public int getIndex() {
            return index;
        }

        public String getIssued_at() {
            return issued_at;
        }

        public String getPrice() {
            return price;
        }

        public boolean isFree() {
            return free;
        }

        public String getTags() {
            return tags;
        }

        public List<AreasEntity> getAreas() {
            return areas;
        }

        public List<BannerEntity> getBanner() {
            return banner;
        }

        public static class AreasEntity {
            private String id;
            private String areaName;

            public String getId() {
                return id;
            }

            public String getAreaName() {
                return areaName;
            }
        }

        public static class BannerEntity {
            private String src;

            public String getSrc() {
                return src;
            }
        }
    }

    public static class SimilarEntity {
        private int id;
        private String name;
        private String image;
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

        public boolean isFree() {
            return free;
        }
    }
}

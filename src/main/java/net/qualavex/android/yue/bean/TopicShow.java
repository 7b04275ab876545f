/*
 * Describes one post with its author, pictures, attached media and reward counts, and carries it
 * between screens in a Parcel. Every Parcelable type here writes its fields in writeToParcel and
 * reads them in its Parcel constructor in exactly the same order and with the same types. Nested
 * objects are written with writeParcelable or writeTypedList and read back with the matching class
 * loader or CREATOR. A new field must be added at the same position in both methods, or every
 * later field is read from the wrong offset.
 */
package net.qualavex.android.yue.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 话题/动态。Passed between screens as a Parcelable, so every field is written and read back in
 * the same order.
 */
public class TopicShow implements Parcelable {

    public int post_id;
    public String post_title;
    public String content;
    /**
     * Seconds since the epoch.
     */
    public int create_date;
    public int likes;
    /**
     * Kept as the int the server sent. The parcel copies it without reading its meaning.
     */
    public int like_flag;
    public int flower;
    public int comments;
    /**
     * May be null. writeTypedList writes a count of -1 for null, and createTypedArrayList reads
     * that back as null, so null survives the round trip.
     */
    public List<PicturesEntity> pictures;
    /**
     * Each nested object may be null. writeParcelable writes a null marker, and readParcelable
     * returns null for it.
     */
    public UserEntity user;
    public AssetEntity asset;
    public WealthEntity wealth;
    /**
     * Profile details of blind-date posts, as display strings (birthday like 1990年05月20日).
     */
    public String birthday;
    /**
     * Display strings here, unlike the int height and weight of UserInfo and View.
     */
    public String height;
    public String weight;
    public String hometown;

    /**
     * Leaves every field at 0 or null.
     */
    public TopicShow() {
    }

    /**
     * Reads in the order writeToParcel writes: the eight id, text and count fields first, then
     * pictures, the three nested objects and the four profile strings.
     */
    protected TopicShow(Parcel in) {
        post_id = in.readInt();
        post_title = in.readString();
        content = in.readString();
        create_date = in.readInt();
        likes = in.readInt();
        like_flag = in.readInt();
        flower = in.readInt();
        comments = in.readInt();
        // Rebuilds a new ArrayList through PicturesEntity.CREATOR, or null when a null list was
        // written.
        pictures = in.createTypedArrayList(PicturesEntity.CREATOR);
        // The nested type's own class loader is passed so readParcelable can find that type's
        // CREATOR.
        user = in.readParcelable(UserEntity.class.getClassLoader());
        asset = in.readParcelable(AssetEntity.class.getClassLoader());
        wealth = in.readParcelable(WealthEntity.class.getClassLoader());
        birthday = in.readString();
        height = in.readString();
        weight = in.readString();
        hometown = in.readString();
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<TopicShow> CREATOR = new Creator<TopicShow>() {
        @Override
        public TopicShow createFromParcel(Parcel in) {
            return new TopicShow(in);
        }

        @Override
        public TopicShow[] newArray(int size) {
            return new TopicShow[size];
        }
    };

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(post_id);
        dest.writeString(post_title);
        dest.writeString(content);
        dest.writeInt(create_date);
        dest.writeInt(likes);
        dest.writeInt(like_flag);
        dest.writeInt(flower);
        dest.writeInt(comments);
        // Writes the count and then each item's fields without class names, which is why the
        // reader names PicturesEntity.CREATOR itself.
        dest.writeTypedList(pictures);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(asset, flags);
        dest.writeParcelable(wealth, flags);
        // The profile strings come last, matching the last four reads in the constructor.
        dest.writeString(birthday);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(hometown);
    }

    /**
     * One picture as two strings, image and middle, parcelled in that order.
     */
    public static class PicturesEntity implements Parcelable {
        public String image;
        public String middle;

        public PicturesEntity() {
        }

        /**
         * Must mirror writeToParcel: image first, then middle.
         */
        protected PicturesEntity(Parcel in) {
            image = in.readString();
            middle = in.readString();
        }

        public static final Creator<PicturesEntity> CREATOR = new Creator<PicturesEntity>() {
            @Override
            public PicturesEntity createFromParcel(Parcel in) {
                return new PicturesEntity(in);
            }

            @Override
            public PicturesEntity[] newArray(int size) {
                return new PicturesEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeString(middle);
        }
    }

    /**
     * The post author's summary: uid as an int, then nickname and avatar_preview.
     */
    public static class UserEntity implements Parcelable {
        public int uid;
        public String nickname;
        public String avatar_preview;

        public UserEntity() {
        }

        /**
         * Reads uid with readInt to match the writeInt below. Swapping the order would mix up the
         * strings.
         */
        protected UserEntity(Parcel in) {
            uid = in.readInt();
            nickname = in.readString();
            avatar_preview = in.readString();
        }

        public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
            @Override
            public UserEntity createFromParcel(Parcel in) {
                return new UserEntity(in);
            }

            @Override
            public UserEntity[] newArray(int size) {
                return new UserEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(uid);
            dest.writeString(nickname);
            dest.writeString(avatar_preview);
        }
    }

    /**
     * type: 1 text only, 3 video (video, thumbnail), 4 audio and 5 video link (url, url_img),
     * 6 article (article blocks).
     */
    public static class AssetEntity implements Parcelable {
        /**
         * Read first in the Parcel constructor. The other fields are all parcelled whatever the
         * type.
         */
        public int type;
        public List<ArticleEntity> article;
        public String video;
        public String url;
        public String url_img;
        public String thumbnail;

        public AssetEntity() {
        }

        /**
         * article round-trips as null the same way pictures does. The four strings follow in
         * declaration order.
         */
        protected AssetEntity(Parcel in) {
            type = in.readInt();
            article = in.createTypedArrayList(ArticleEntity.CREATOR);
            video = in.readString();
            url = in.readString();
            url_img = in.readString();
            thumbnail = in.readString();
        }

        public static final Creator<AssetEntity> CREATOR = new Creator<AssetEntity>() {
            @Override
            public AssetEntity createFromParcel(Parcel in) {
                return new AssetEntity(in);
            }

            @Override
            public AssetEntity[] newArray(int size) {
                return new AssetEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeTypedList(article);
            dest.writeString(video);
            dest.writeString(url);
            dest.writeString(url_img);
            dest.writeString(thumbnail);
        }

        /**
         * One article block: text, or an image when text is empty.
         */
        public static class ArticleEntity implements Parcelable {
            /**
             * Private with getters only. In this class only the Parcel constructor assigns text
             * and pic.
             */
            private String text;
            private PicEntity pic;

            public ArticleEntity() {
            }

            protected ArticleEntity(Parcel in) {
                text = in.readString();
                // Comes back null when null was written, which is possible for a text block.
                pic = in.readParcelable(PicEntity.class.getClassLoader());
            }

            public static final Creator<ArticleEntity> CREATOR = new Creator<ArticleEntity>() {
                @Override
                public ArticleEntity createFromParcel(Parcel in) {
                    return new ArticleEntity(in);
                }

                @Override
                public ArticleEntity[] newArray(int size) {
                    return new ArticleEntity[size];
                }
            };

            public String getText() {
                return text;
            }

            public PicEntity getPic() {
                return pic;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(text);
                dest.writeParcelable(pic, flags);
            }

            /**
             * An article image: url, then width and height as ints, in the same order in both
             * directions.
             */
            public static class PicEntity implements Parcelable {
                private String url;
                private int width;
                private int height;

                public PicEntity() {
                }

                /**
                 * The width and height reads must stay in this order. Both are ints, so a swap
                 * would not fail, only mix the values.
                 */
                protected PicEntity(Parcel in) {
                    url = in.readString();
                    width = in.readInt();
                    height = in.readInt();
                }

                public static final Creator<PicEntity> CREATOR = new Creator<PicEntity>() {
                    @Override
                    public PicEntity createFromParcel(Parcel in) {
                        return new PicEntity(in);
                    }

                    @Override
                    public PicEntity[] newArray(int size) {
                        return new PicEntity[size];
                    }
                };

                public String getUrl() {
                    return url;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(url);
                    dest.writeInt(width);
                    dest.writeInt(height);
                }
            }
        }
    }

    /**
     * The author's wealth. Its flower is separate from the post's own flower count, and both are
     * parcelled.
     */
    public static class WealthEntity implements Parcelable {
        public int flower;
        public int remain;

        public WealthEntity() {
        }

        /**
         * flower before remain, as in writeToParcel.
         */
        protected WealthEntity(Parcel in) {
            flower = in.readInt();
            remain = in.readInt();
        }

        public static final Creator<WealthEntity> CREATOR = new Creator<WealthEntity>() {
            @Override
            public WealthEntity createFromParcel(Parcel in) {
                return new WealthEntity(in);
            }

            @Override
            public WealthEntity[] newArray(int size) {
                return new WealthEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(flower);
            dest.writeInt(remain);
        }
    }
}

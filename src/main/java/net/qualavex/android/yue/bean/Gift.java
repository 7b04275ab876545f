/*
 * Holds a list of gifts. Each GiftEntity can be passed through an Android Parcel, which writes and
 * reads its fields in one fixed order.
 */
package net.qualavex.android.yue.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 礼物
 */

public class Gift {
	public List<GiftEntity> gift;

	public static class GiftEntity implements Parcelable {

        public int add_time;
        public int id;
        public String title;
        public int price;
        public String image;
        public String summary;
        public int visible;

		public GiftEntity() {
			super();
		}


		/**
		 * Reads the fields in exactly the order writeToParcel writes them: id, title, price,
		 * image, summary, visible, then add_time. A reorder on one side must be mirrored on the
		 * other, or values shift into the wrong fields.
		 */
		protected GiftEntity(Parcel in) {
			id = in.readInt();
			title = in.readString();
			price = in.readInt();
			image = in.readString();
			summary = in.readString();
			visible = in.readInt();
            add_time = in.readInt();
		}

		/**
		 * Android uses CREATOR to rebuild single entries and arrays from a Parcel.
		 */
		public static final Creator<GiftEntity> CREATOR = new Creator<GiftEntity>() {
			@Override
			public GiftEntity createFromParcel(Parcel in) {
				return new GiftEntity(in);
			}

			@Override
			public GiftEntity[] newArray(int size) {
				return new GiftEntity[size];
			}
		};

		@Override
		public int describeContents() {
			// 0 means the parcel holds no special objects such as file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(id);
			dest.writeString(title);
			dest.writeInt(price);
			dest.writeString(image);
			dest.writeString(summary);
			dest.writeInt(visible);
            dest.writeInt(add_time);
		}
	}
}

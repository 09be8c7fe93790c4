/*
 * Holds the message list response; each DataEntity is one message with id, title, content and send
 * time, all kept as strings. DataEntity implements Parcelable so one message can be passed whole
 * to another screen.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 消息列表 (msgListApi).
 */
public class MessageInfo {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One message; handed to MsgDetailsActivity as a Parcelable.
     */
    public static class DataEntity implements Parcelable {

        private String id;
        private String title;
        private String content;
        private String sendtime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendtime() {
            return sendtime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four strings go out as id, title, content, sendtime; the Parcel constructor must
            // read them in this same order, or title and content would swap on the other side.
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.sendtime);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.sendtime = in.readString();
        }

        /**
         * CREATOR is the name Android reflects on to rebuild a DataEntity from a Parcel; newArray
         * only sizes the array.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}

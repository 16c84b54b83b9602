package com.belnofen.communityinfo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car registered with the car park (common/queryTcCaridentifyNumber): plate (carno), owner name
 * (cname), phone (lxdh), issue, start and end dates (fxrq, ksrq, jzrq), charge type (sflx: 1 fixed,
 * 4 stored value, 5 VIP), parking place (tfwz: 1 ground and basement, 2 basement only, 3 ground
 * only), car park name and review state (examine: 0 pending, 1 passed, 2 refused).
 */
public class MyCarInfo implements Parcelable {
    private String carno;
    private String cname;
    private String lxdh;
    private String fxrq;
    private String ksrq;
    private String jzrq;
    private int sflx;
    private int tfwz;
    private String parkName;
    private int examine;

    public MyCarInfo() {
    }

    protected MyCarInfo(Parcel in) {
        carno = in.readString();
        cname = in.readString();
        lxdh = in.readString();
        fxrq = in.readString();
        ksrq = in.readString();
        jzrq = in.readString();
        sflx = in.readInt();
        tfwz = in.readInt();
        parkName = in.readString();
        examine = in.readInt();
    }

    public static final Creator<MyCarInfo> CREATOR = new Creator<MyCarInfo>() {
        @Override
        public MyCarInfo createFromParcel(Parcel in) {
            return new MyCarInfo(in);
        }

        @Override
        public MyCarInfo[] newArray(int size) {
            return new MyCarInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carno);
        dest.writeString(cname);
        dest.writeString(lxdh);
        dest.writeString(fxrq);
        dest.writeString(ksrq);
        dest.writeString(jzrq);
        dest.writeInt(sflx);
        dest.writeInt(tfwz);
        dest.writeString(parkName);
        dest.writeInt(examine);
    }

    public String getCarno() {
        return carno;
    }

    public String getCname() {
        return cname;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getFxrq() {
        return fxrq;
    }

    public String getKsrq() {
        return ksrq;
    }

    public String getJzrq() {
        return jzrq;
    }

    public int getSflx() {
        return sflx;
    }

    public int getTfwz() {
        return tfwz;
    }

    public String getParkName() {
        return parkName;
    }

    public int getExamine() {
        return examine;
    }
}

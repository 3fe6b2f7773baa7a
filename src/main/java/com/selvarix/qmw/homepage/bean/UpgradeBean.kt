/*
 * Carries an upgrade check result (status, version, release note, download path) along with ad
 * slot IDs and an ad count, and makes it Parcelable. writeToParcel writes the ten fields in
 * constructor order, and Creator.createFromParcel reads them back in that same order. The CREATOR
 * field is how the Android framework finds the reader.
 */
package com.selvarix.qmw.homepage.bean

import android.os.Parcel
import android.os.Parcelable

data class UpgradeBean constructor(val status: Int,
                                   val version: String,//更新版本号
                                   val versionNote: String,//更新内容
                                   val pathUrl: String,//更新url
                                   val adId: String,
                                   val splashAd: String,//开屏广告ID
                                   val rewardAd: String,//激励广告ID
                                   val feedAd: String,//信息流广告ID
                                   val screenAd: String,//插屏广告ID
                                   val adNum: Int
):Parcelable{


    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is a contract with createFromParcel: one int, eight strings, one int. Changing it
     * on one side only shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeString(version)
        dest.writeString(versionNote)
        dest.writeString(pathUrl)
        dest.writeString(adId)
        dest.writeString(splashAd)
        dest.writeString(rewardAd)
        dest.writeString(feedAd)
        dest.writeString(screenAd)
        dest.writeInt(adNum)
    }

    class Creator : Parcelable.Creator<UpgradeBean> {
        override fun createFromParcel(source: Parcel): UpgradeBean {
            // Reads positionally in the exact write order. The non-null asserts match the
            // constructor's non-null String types.
            return UpgradeBean(source.readInt(),source.readString()!!,source.readString()!!,source.readString()!!,source.readString()!!
                ,source.readString()!!,source.readString()!!,source.readString()!!,source.readString()!!,source.readInt())
        }

        override fun newArray(size: Int): Array<UpgradeBean?> {
           return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeBean> = Creator()
    }
}

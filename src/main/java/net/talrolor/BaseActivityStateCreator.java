/*
 * Rebuilds a BaseActivity.State from a Parcel as a Parcelable creator, whose untyped methods
 * delegate to typed versions.
 */
package net.talrolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.fie.mag.activity.BaseActivity;

public final class BaseActivityStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return readState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newStateArray(size);
    }

    /**
     * A Parcel carries no field names, so fields must be read in exactly the order they were
     * written, or every later value is misread.
     */
    public BaseActivity.State readState(Parcel in) {
        BaseActivity.State result = new BaseActivity.State();
        result.firstValue = in.readInt();
        result.secondValue = in.readInt();
        // The count read first sizes the array, which readStringArray then fills in place.
        result.mimeTypes = new String[in.readInt()];
        in.readStringArray(result.mimeTypes);
        result.thirdValue = in.readInt();
        // Each flag arrives as an int, and any nonzero value means true.
        result.firstFlag = in.readInt() != 0;
        result.secondFlag = in.readInt() != 0;
        result.thirdFlag = in.readInt() != 0;
        result.fourthFlag = in.readInt() != 0;
        result.fifthFlag = in.readInt() != 0;
        result.sixthFlag = in.readInt() != 0;
        result.seventhFlag = in.readInt() != 0;
        result.eighthFlag = in.readInt() != 0;
        result.ninthFlag = in.readInt() != 0;
        result.tenthFlag = in.readInt() != 0;
        result.eleventhFlag = in.readInt() != 0;
        ConnectionParcelHelper.readInto(in, result.stack);
        result.text = in.readString();
        in.readMap(result.map, null);
        return result;
    }

    public BaseActivity.State[] newStateArray(int size) {
        return new BaseActivity.State[size];
    }

}

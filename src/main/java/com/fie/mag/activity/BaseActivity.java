package com.fie.mag.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import cpon.FileList;

import net.talrolor.BaseActivityStateCreator;
import net.talrolor.BaseAppActivity;
import net.talrolor.ConnectionParcelHelper;

/**
 * Base of the documents screens; holds their display state.
 */
public abstract class BaseActivity extends BaseAppActivity {

    /**
     * The display state. Only the fields BaseActivityStateCreator reads are parcelled; action,
     * rootKey, the derived values, stackTouched and restored are not.
     */
    public static class State implements Parcelable {
        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<State> CREATOR = new BaseActivityStateCreator();

        public int firstValue;
        public int secondValue;
        public String[] mimeTypes = new String[0];
        public int thirdValue;
        public boolean firstFlag;
        public boolean secondFlag;
        public boolean thirdFlag;
        public boolean fourthFlag;
        public boolean fifthFlag;
        public boolean sixthFlag;
        public boolean seventhFlag;
        public boolean eighthFlag;
        public boolean ninthFlag;
        public boolean tenthFlag;
        public boolean eleventhFlag;
        public FileList stack = new FileList();
        public String text;
        public Map<String, Object> map = new HashMap<>();

        public int action;
        public String rootKey;
        public int derivedMode;
        public int derivedSortOrder;
        public boolean stackTouched;
        public boolean restored;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(firstValue);
            out.writeInt(secondValue);
            // BaseActivityStateCreator reads the length before readStringArray reads it again.
            out.writeInt(mimeTypes.length);
            out.writeStringArray(mimeTypes);
            out.writeInt(thirdValue);
            out.writeInt(firstFlag ? 1 : 0);
            out.writeInt(secondFlag ? 1 : 0);
            out.writeInt(thirdFlag ? 1 : 0);
            out.writeInt(fourthFlag ? 1 : 0);
            out.writeInt(fifthFlag ? 1 : 0);
            out.writeInt(sixthFlag ? 1 : 0);
            out.writeInt(seventhFlag ? 1 : 0);
            out.writeInt(eighthFlag ? 1 : 0);
            out.writeInt(ninthFlag ? 1 : 0);
            out.writeInt(tenthFlag ? 1 : 0);
            out.writeInt(eleventhFlag ? 1 : 0);
            ConnectionParcelHelper.write(out, stack);
            out.writeString(text);
            out.writeMap(map);
        }
    }
}

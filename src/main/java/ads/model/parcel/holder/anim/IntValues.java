/*
 * Parcelable holder of four public ints, so Android can write them into a Parcel and rebuild an
 * equal object on the other side. writeToParcel and the Parcel constructor work as a matched pair,
 * and CREATOR hands that constructor to the framework.
 */
package ads.model.parcel.holder.anim;

import android.os.Parcel;
import android.os.Parcelable;

public  class  IntValues  implements Parcelable {



    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public
     * static.
     */
    public static final Creator<IntValues> CREATOR = new Creator<IntValues>() {

        @Override
        public IntValues[] newArray(int size) {
            // Only allocates the array; every slot stays null until the framework fills it.
            return new IntValues[size];
        }


        @Override
        public IntValues createFromParcel(Parcel source) {
            return new IntValues(source);
        }
    };

    public int valueOne;
    public int valueTwo;


    public int valueThree;
    public int valueFour;


    /**
     * Leaves all four values at 0. There are no setters, so callers assign the public fields
     * directly.
     */
    public  IntValues (){}


    public int getValueTwo() {
        return valueTwo;
    }

    public int getValueThree() {
        return valueThree;
    }



    public int getValueOne() {
        return valueOne;
    }

    public int getValueFour() {
        return valueFour;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        parcel.writeInt(valueOne);
        parcel.writeInt(valueTwo);
        parcel.writeInt(valueThree);
        parcel.writeInt(valueFour);


    }
    /**
     * Reads fields in the same order writeToParcel writes them; changing either order swaps values
     * on the receiving side.
     */
    public IntValues(Parcel parcel) {
        this.valueOne = parcel.readInt();
        this.valueTwo = parcel.readInt();
        this.valueThree = parcel.readInt();
        this.valueFour= parcel.readInt();



    }
    @Override
    public int describeContents() {
        // Zero: only ints are written, no file descriptors.
        return 0;
    }
}

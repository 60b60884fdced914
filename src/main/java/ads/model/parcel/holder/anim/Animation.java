package ads.model.parcel.holder.anim;

import android.os.Parcel;
import android.os.Parcelable;

public  class  Animation  implements Parcelable {



    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public
     * static.
     */
    public static final Creator<Animation> CREATOR = new Creator<Animation>() {

        @Override
        public Animation[] newArray(int sis) {
            return new Animation[sis];
        }


        @Override
        public Animation createFromParcel(Parcel source) {
            return new Animation(source);
        }
    };

    public int valueOne;
    public int valueTwo;


    public int valueThree;
    public int valueFour;


    public  Animation (){}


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
    public void writeToParcel(Parcel parcelableUa, int flags) {

        parcelableUa.writeInt(valueOne);
        parcelableUa.writeInt(valueTwo);
        parcelableUa.writeInt(valueThree);
        parcelableUa.writeInt(valueFour);


    }
    /**
     * Reads fields in the same order writeToParcel writes them; changing either order swaps values
     * on the receiving side.
     */
    public Animation(Parcel parcelableUa) {
        this.valueOne = parcelableUa.readInt();
        this.valueTwo = parcelableUa.readInt();
        this.valueThree = parcelableUa.readInt();
        this.valueFour= parcelableUa.readInt();



    }
    @Override
    public int describeContents() {
        // Zero: only ints are written, no file descriptors.
        return 0;
    }
}

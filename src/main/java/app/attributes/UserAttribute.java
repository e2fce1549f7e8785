/*
 * Holds one named, timestamped attribute whose value sits in one of three typed slots: long,
 * double or string. The first constructor fills each slot directly. The object constructor, which
 * AttributeRecord copies also go through, sorts a single value into its slot by runtime class and
 * marks the attribute type 2. getValue() reads the slots back in a fixed order, and
 * writeToParcel() hands the whole object to ParcelCreator.
 */
package app.attributes;

import android.os.Parcel;
import android.os.Parcelable;

import g5.BaseParcelable;
import app.parcel4.ParcelCreator;
import app.flow.NullChecks;

public final class UserAttribute extends BaseParcelable {

   public static final Parcelable.Creator<UserAttribute> CREATOR = new ParcelCreator(4);

   public final Long longValue;
   public final Double doubleValue;
   public final String stringValue;
   public final String extra;
   public final String name;
   public final long timestamp;
   public final int type;

   public UserAttribute(final int type, final String name, final long timestamp, final Long longValue, final Float floatValue, final String stringValue, final String extra, final Double doubleValueDinkus) {

      this.type = type;
      this.name = name;
      this.timestamp = timestamp;
      this.longValue = longValue;

      // type 1 carries its double value as a Float
      if (type == 1) {
         this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
      } else {
         // For any type other than 1, floatValue is ignored and the double comes straight from the
         // last argument; for example, type 1 with floatValue 2.5f stores 2.5.
         this.doubleValue = doubleValueDinkus;
      }

      this.stringValue = stringValue;
      this.extra = extra;
   }

   public UserAttribute(final long timestamp, final Object value, final String name, final String extra) {
      NullChecks.checkNotNull(name);
      type = 2;
      this.name = name;
      this.timestamp = timestamp;
      this.extra = extra;

      // A null value leaves all three slots empty, so getValue() returns null; an Integer or Float
      // matches no branch and throws.
      if (value == null) {
         longValue = null;
         doubleValue = null;
         stringValue = null;
      } else if (value instanceof Long) {
         longValue = (Long) value;
         doubleValue = null;
         stringValue = null;
      } else if (value instanceof String) {
         longValue = null;
         doubleValue = null;
         stringValue = (String) value;
      } else if (value instanceof Double) {
         longValue = null;
         doubleValue = (Double) value;
         stringValue = null;
      } else {
         throw new IllegalArgumentException("User attribute given of un-supported type");
      }
   }

   public UserAttribute(AttributeRecord from) {
      this(from.timestamp, from.value, from.name, from.extra);
   }

   /**
    * Checks long, then double, then string and returns the first non-null one; if the first
    * constructor filled several slots, the long wins.
    */
   public final Object getValue() {
      if (this.longValue != null) {
         return this.longValue;
      }

      Double result = this.doubleValue;

      if (result != null) {
         return result;
      }

      String string = this.stringValue;

      if (string != null) {
         return string;
      }

      return null;
   }

   @Override
   public final void writeToParcel(final Parcel dest, final int flags) {
      ParcelCreator.writeUserAttribute(this, dest);
   }
}

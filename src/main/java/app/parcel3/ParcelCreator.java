/*
 * Rebuilds objects from a Parcel for thirty result types. The integer passed to the constructor
 * decides which type a given instance builds. createFromParcel and newArray both switch on that
 * same stored integer, so type 0 gives a TimedSample from one and a TimedSample array from the
 * other, and any value outside 0 to 28 gives mapmodel.Descriptor in both. Every branch of
 * createFromParcel runs the same loop: it takes a bound from b_2.h0, reads one int header per
 * field while the data position is below that bound, picks the field by the header's low 16 bits,
 * and sends unmatched ids to b_2.f0. Fields that never appear keep the defaults set before the
 * loop, and several branches read nested objects through other types' CREATOR fields.
 */
package app.parcel3;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.facebook.imagepipeline.nativecode.b_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/** Creator for several parcelable types; the type index given to the constructor selects which one. */
public final class ParcelCreator implements Parcelable.Creator {
 /**
  * Selects the branch in both createFromParcel and newArray. It is final, so one instance always
  * builds the same type for its whole life.
  */
 public final int type;

 /**
  * Any int is accepted here without a check; values outside 0 to 28, negatives included, later
  * select mapmodel.Descriptor instead of failing.
  */
 public ParcelCreator(int type) {
  this.type = type;
 }

 @Override
 public final Object createFromParcel(Parcel parcel) {
  int type = this.type;
  // These three values are shared by several branches. j is the id 1 default in case 0. i is the
  // starting value of an int field in cases 0, 9, 10, 12, 19, 20, 21, 26 and 27. f seeds the float
  // defaults in cases 16, 17 and 25. Only one case runs per call, so each branch sees them at
  // exactly these starting values.
  long j = Long.MAX_VALUE;
  float f = 0.0f;
  int i = 0;
  switch (type) {
   case 0: {
    int headerStart = b_2.h0(parcel);
    boolean flag1 = false;
    // The loop runs until the data position reaches the bound returned by b_2.h0. The readInt on
    // the next line moves the position forward by four bytes on every pass before the field itself
    // is handled.
    while (parcel.dataPosition() < headerStart) {
     int header26 = parcel.readInt();
     // The cast to char keeps only the low 16 bits of the header as the field id. For example, a
     // header of 0x00080003 becomes 3 and selects case 3; the upper 16 bits never affect which
     // case runs.
     switch ((char) header26) {
      case 1:
       j = b_2.Z(header26, parcel);
       break;
      case 2:
       i = b_2.X(header26, parcel);
       break;
      case 3:
       flag1 = b_2.O(header26, parcel);
       break;
      default:
       b_2.f0(header26, parcel);
       break;
     }
    }
    // Every branch calls b_2.w with its own bound after its loop has finished and before it
    // constructs the result.
    b_2.w(headerStart, parcel);
    // The constructor takes id 2 before id 1, so i comes first and j second, swapped from the
    // order of the field ids.
    return new TimedSample(i, j, flag1);
   }
   case 1: {
    int headerStart2 = b_2.h0(parcel);
    // These are the values used when an id is missing: ids 1 and 2 fall back to 1, id 4 to 1000,
    // id 3 to 0, and id 5 leaves intervals null.
    int i2 = 1;
    int i3 = 1;
    int i4 = 1000;
    Interval[] intervals = null;
    long j2 = 0L;
    while (parcel.dataPosition() < headerStart2) {
     int header27 = parcel.readInt();
     switch ((char) header27) {
      case 1:
       i2 = b_2.X(header27, parcel);
       break;
      case 2:
       i3 = b_2.X(header27, parcel);
       break;
      case 3:
       j2 = b_2.Z(header27, parcel);
       break;
      case 4:
       i4 = b_2.X(header27, parcel);
       break;
      case 5:
       // Decodes the array elements through Interval.CREATOR, and case 7 of this switch also
       // builds Interval.
       intervals = (Interval[]) b_2.t(parcel, header27, Interval.CREATOR);
       break;
      case 6:
       // read past this field; its value is not used
       b_2.O(header27, parcel);
       break;
      default:
       b_2.f0(header27, parcel);
       break;
     }
    }
    b_2.w(headerStart2, parcel);
    // Id 4 is passed first, ahead of ids 1, 2 and 3, and id 6 does not become an argument at all.
    return new LocationAvailability(i4, i2, i3, j2, intervals);
   }
   case 2: {
    int headerStart3 = b_2.h0(parcel);
    // These are the values used when an id is missing: id 1 gives 102, id 2 gives 3600000, id 3
    // gives 600000, id 5 gives Long.MAX_VALUE and id 6 gives Integer.MAX_VALUE. Ids 4, 7, 8 and 9
    // stay zero or false.
    long j3 = 3600000;
    int i5 = Integer.MAX_VALUE;
    int i6 = 102;
    long j4 = 0;
    long j5 = Long.MAX_VALUE;
    float f2 = 0;
    long j6 = 600000;
    boolean flag1 = false;
    boolean flag2 = false;
    while (parcel.dataPosition() < headerStart3) {
     int header28 = parcel.readInt();
     switch ((char) header28) {
      case 1:
       i6 = b_2.X(header28, parcel);
       break;
      case 2:
       j3 = b_2.Z(header28, parcel);
       break;
      case 3:
       j6 = b_2.Z(header28, parcel);
       break;
      case 4:
       flag1 = b_2.O(header28, parcel);
       break;
      case 5:
       j5 = b_2.Z(header28, parcel);
       break;
      case 6:
       i5 = b_2.X(header28, parcel);
       break;
      case 7:
       f2 = b_2.U(header28, parcel);
       break;
      case 8:
       j4 = b_2.Z(header28, parcel);
       break;
      case 9:
       flag2 = b_2.O(header28, parcel);
       break;
      default:
       b_2.f0(header28, parcel);
       break;
     }
    }
    b_2.w(headerStart3, parcel);
    // The nine arguments follow the field ids 1 through 9 in order.
    return new LocationRequest(i6, j3, j6, flag1, j5, i5, f2, j4, flag2);
   }
   case 3: {
    int headerStart4 = b_2.h0(parcel);
    // Starts from LocationResult.b rather than null, so a parcel without id 1 passes that value on
    // to the constructor.
    List list5 = LocationResult.b;
    while (parcel.dataPosition() < headerStart4) {
     int header29 = parcel.readInt();
     switch ((char) header29) {
      case 1:
       list5 = b_2.u(parcel, header29, Location.CREATOR);
       break;
      default:
       b_2.f0(header29, parcel);
       break;
     }
    }
    b_2.w(headerStart4, parcel);
    return new LocationResult(list5);
   }
   case 4: {
    int headerStart5 = b_2.h0(parcel);
    // The list stays null when id 1 is missing, and both flags default to false.
    ArrayList arrayList = null;
    boolean flag1 = false;
    boolean flag2 = false;
    while (parcel.dataPosition() < headerStart5) {
     int header30 = parcel.readInt();
     switch ((char) header30) {
      case 1:
       // Each list element is decoded through LocationRequest.CREATOR, the same type that case 2
       // builds.
       arrayList = b_2.u(parcel, header30, LocationRequest.CREATOR);
       break;
      case 2:
       flag1 = b_2.O(header30, parcel);
       break;
      case 3:
       flag2 = b_2.O(header30, parcel);
       break;
      default:
       b_2.f0(header30, parcel);
       break;
     }
    }
    b_2.w(headerStart5, parcel);
    return new RequestBatch(arrayList, flag1, flag2);
   }
   case 5: {
    int headerStart6 = b_2.h0(parcel);
    // Both nested objects stay null if their ids never appear. Id 2 is decoded through
    // FlagSet.CREATOR, and case 6 builds FlagSet.
    Status status = null;
    FlagSet flagSet = null;
    while (parcel.dataPosition() < headerStart6) {
     int header31 = parcel.readInt();
     switch ((char) header31) {
      case 1:
       status = (Status) b_2.p(parcel, header31, Status.CREATOR);
       break;
      case 2:
       flagSet = (FlagSet) b_2.p(parcel, header31, FlagSet.CREATOR);
       break;
      default:
       b_2.f0(header31, parcel);
       break;
     }
    }
    b_2.w(headerStart6, parcel);
    return new PinListFragment(status, flagSet);
   }
   case 6: {
    int headerStart7 = b_2.h0(parcel);
    // The six booleans map one to one onto ids 1 through 6 and onto the constructor's argument
    // order, and any that are missing stay false.
    boolean flag1 = false;
    boolean flag2 = false;
    boolean flag3 = false;
    boolean flag4 = false;
    boolean flag5 = false;
    boolean flag6 = false;
    while (parcel.dataPosition() < headerStart7) {
     int header32 = parcel.readInt();
     switch ((char) header32) {
      case 1:
       flag1 = b_2.O(header32, parcel);
       break;
      case 2:
       flag2 = b_2.O(header32, parcel);
       break;
      case 3:
       flag3 = b_2.O(header32, parcel);
       break;
      case 4:
       flag4 = b_2.O(header32, parcel);
       break;
      case 5:
       flag5 = b_2.O(header32, parcel);
       break;
      case 6:
       flag6 = b_2.O(header32, parcel);
       break;
      default:
       b_2.f0(header32, parcel);
       break;
     }
    }
    b_2.w(headerStart7, parcel);
    return new FlagSet(flag1, flag2, flag3, flag4, flag5, flag6);
   }
   case 7: {
    int headerStart8 = b_2.h0(parcel);
    // The values used when an id is missing are -1 for ids 3 and 4 and 1 for ids 1 and 2.
    long j7 = -1;
    long j8 = -1;
    int i7 = 1;
    int i8 = 1;
    while (parcel.dataPosition() < headerStart8) {
     int header33 = parcel.readInt();
     switch ((char) header33) {
      case 1:
       i7 = b_2.X(header33, parcel);
       break;
      case 2:
       i8 = b_2.X(header33, parcel);
       break;
      case 3:
       j7 = b_2.Z(header33, parcel);
       break;
      case 4:
       j8 = b_2.Z(header33, parcel);
       break;
      default:
       b_2.f0(header33, parcel);
       break;
     }
    }
    b_2.w(headerStart8, parcel);
    return new Interval(i7, i8, j7, j8);
   }
   case 8: {
    int headerStart9 = b_2.h0(parcel);
    ArrayList arrayList2 = null;
    PendingIntent pendingIntent = null;
    // Unlike the strings in cases 11, 13, 21, 24, 25 and 28, id 3 here starts as a non-null empty
    // string instead of null.
    String str8 = "";
    while (parcel.dataPosition() < headerStart9) {
     int header34 = parcel.readInt();
     switch ((char) header34) {
      case 1:
       // Id 1 is read with b_2.s and no CREATOR, unlike the typed lists in cases 3, 4, 9 and 13.
       arrayList2 = b_2.s(header34, parcel);
       break;
      case 2:
       pendingIntent = (PendingIntent) b_2.p(parcel, header34, PendingIntent.CREATOR);
       break;
      case 3:
       str8 = b_2.q(header34, parcel);
       break;
      default:
       b_2.f0(header34, parcel);
       break;
     }
    }
    b_2.w(headerStart9, parcel);
    return new IntentBatch(arrayList2, pendingIntent, str8);
   }
   case 9: {
    int headerStart10 = b_2.h0(parcel);
    ArrayList arrayList3 = null;
    while (parcel.dataPosition() < headerStart10) {
     int header35 = parcel.readInt();
     switch ((char) header35) {
      case 1:
       // The list elements are decoded through Counters.CREATOR, and case 10 builds Counters.
       arrayList3 = b_2.u(parcel, header35, Counters.CREATOR);
       break;
      case 2:
       i = b_2.X(header35, parcel);
       break;
      default:
       b_2.f0(header35, parcel);
       break;
     }
    }
    b_2.w(headerStart10, parcel);
    // The int from id 2 is passed first and the list from id 1 second.
    return new ItemBatch(i, arrayList3);
   }
   case 10: {
    int headerStart11 = b_2.h0(parcel);
    int i9 = 0;
    int i10 = 0;
    int i11 = 0;
    while (parcel.dataPosition() < headerStart11) {
     int header36 = parcel.readInt();
     switch ((char) header36) {
      case 1:
       // Id 1 is written into the shared i, so all four ints default to 0 when they are missing.
       i = b_2.X(header36, parcel);
       break;
      case 2:
       i9 = b_2.X(header36, parcel);
       break;
      case 3:
       i10 = b_2.X(header36, parcel);
       break;
      case 4:
       i11 = b_2.X(header36, parcel);
       break;
      default:
       b_2.f0(header36, parcel);
       break;
     }
    }
    b_2.w(headerStart11, parcel);
    return new Counters(i, i9, i10, i11);
   }
   case 11: {
    int headerStart12 = b_2.h0(parcel);
    long j9 = 0L;
    // j10 is copied from j9 while both are still 0 and before any read, so reading id 1 never
    // changes the id 8 default.
    long j10 = j9;
    boolean flag7 = false;
    boolean flag8 = false;
    WorkSource workSource = null;
    String str = null;
    int[] ints = null;
    String str2 = null;
    String str3 = null;
    while (parcel.dataPosition() < headerStart12) {
     int header37 = parcel.readInt();
     switch ((char) header37) {
      case 1:
       j9 = b_2.Z(header37, parcel);
       break;
      case 2:
       flag7 = b_2.O(header37, parcel);
       break;
      case 3:
       workSource = (WorkSource) b_2.p(parcel, header37, WorkSource.CREATOR);
       break;
      case 4:
       str = b_2.q(header37, parcel);
       break;
      case 5:
       ints = b_2.o(header37, parcel);
       break;
      case 6:
       flag8 = b_2.O(header37, parcel);
       break;
      case 7:
       str2 = b_2.q(header37, parcel);
       break;
      // '\b' is char 8 and '\t' is char 9, so these cases are ids 8 and 9.
      case '\b':
       j10 = b_2.Z(header37, parcel);
       break;
      case '\t':
       str3 = b_2.q(header37, parcel);
       break;
      default:
       b_2.f0(header37, parcel);
       break;
     }
    }
    b_2.w(headerStart12, parcel);
    return new Attribution(j9, flag7, workSource, str, ints, flag8, str2, j10, str3);
   }
   case 12: {
    int headerStart13 = b_2.h0(parcel);
    int i12 = 0;
    while (parcel.dataPosition() < headerStart13) {
     int header38 = parcel.readInt();
     switch ((char) header38) {
      case 1:
       // Id 1 is written into the shared i, so both ints default to 0 when they are missing.
       i = b_2.X(header38, parcel);
       break;
      case 2:
       i12 = b_2.X(header38, parcel);
       break;
      default:
       b_2.f0(header38, parcel);
       break;
     }
    }
    b_2.w(headerStart13, parcel);
    return new IntPair(i, i12);
   }
   case 13: {
    int headerStart14 = b_2.h0(parcel);
    ArrayList list6 = null;
    ArrayList list7 = null;
    String str4 = null;
    String str5 = null;
    while (parcel.dataPosition() < headerStart14) {
     int header39 = parcel.readInt();
     switch ((char) header39) {
      case 1:
       list6 = b_2.u(parcel, header39, IntPair.CREATOR);
       break;
      case 2:
       str4 = b_2.q(header39, parcel);
       break;
      case 3:
       // Id 3 is decoded with a different CREATOR than id 1, so the two lists are read as
       // different element types.
       list7 = b_2.u(parcel, header39, com.google.android.gms.common.internal.g_2.CREATOR);
       break;
      case 4:
       str5 = b_2.q(header39, parcel);
       break;
      default:
       b_2.f0(header39, parcel);
       break;
     }
    }
    b_2.w(headerStart14, parcel);
    return new NamedLists(list6, str4, list7, str5);
   }
   case 14: {
    int headerStart15 = b_2.h0(parcel);
    // Unlike case 11, the WorkSource starts as a new empty instance, so a parcel without id 6
    // still passes a non-null value.
    WorkSource workSource2 = new WorkSource();
    int i13 = 102;
    long j11 = Long.MAX_VALUE;
    // j12 copies Long.MAX_VALUE before the loop starts, so a later read of id 1 changes only j11.
    // Id 3 defaults to 102 as it does in case 2.
    long j12 = j11;
    int i14 = 0;
    boolean flag9 = false;
    while (parcel.dataPosition() < headerStart15) {
     int header40 = parcel.readInt();
     switch ((char) header40) {
      case 1:
       j11 = b_2.Z(header40, parcel);
       break;
      case 2:
       i14 = b_2.X(header40, parcel);
       break;
      case 3:
       i13 = b_2.X(header40, parcel);
       break;
      case 4:
       j12 = b_2.Z(header40, parcel);
       break;
      case 5:
       flag9 = b_2.O(header40, parcel);
       break;
      case 6:
       workSource2 = (WorkSource) b_2.p(parcel, header40, WorkSource.CREATOR);
       break;
      default:
       b_2.f0(header40, parcel);
       break;
     }
    }
    b_2.w(headerStart15, parcel);
    return new CurrentLocationRequest(j11, i14, i13, j12, flag9, workSource2);
   }
   case 15: {
    int headerStart16 = b_2.h0(parcel);
    int i15 = Integer.MAX_VALUE;
    long j13 = 50;
    long j14 = Long.MAX_VALUE;
    float f3 = 0;
    // Id 1 defaults to true, the only boolean in this method that starts as true, and id 2
    // defaults to 50.
    boolean flag10 = true;
    while (parcel.dataPosition() < headerStart16) {
     int header41 = parcel.readInt();
     switch ((char) header41) {
      case 1:
       flag10 = b_2.O(header41, parcel);
       break;
      case 2:
       j13 = b_2.Z(header41, parcel);
       break;
      case 3:
       f3 = b_2.U(header41, parcel);
       break;
      case 4:
       j14 = b_2.Z(header41, parcel);
       break;
      case 5:
       i15 = b_2.X(header41, parcel);
       break;
      default:
       b_2.f0(header41, parcel);
       break;
     }
    }
    b_2.w(headerStart16, parcel);
    return new Settings(flag10, j13, f3, j14, i15);
   }
   case 16: {
    int headerStart17 = b_2.h0(parcel);
    LatLng latLng = null;
    // f4 and f5 copy f here while it is still 0, so a later read of id 4 into f leaves both of
    // them at 0.
    float f4 = f;
    float f5 = f;
    while (parcel.dataPosition() < headerStart17) {
     int header42 = parcel.readInt();
     switch ((char) header42) {
      // From this branch to the end of the switch, field ids start at 2. A header with id 1 in any
      // of these branches goes to the default case.
      case 2:
       latLng = (LatLng) b_2.p(parcel, header42, LatLng.CREATOR);
       break;
      case 3:
       f4 = b_2.U(header42, parcel);
       break;
      case 4:
       // This overwrites the shared f itself. The copies into f4 and f5 were made first, so they
       // keep their value of 0.
       f = b_2.U(header42, parcel);
       break;
      case 5:
       f5 = b_2.U(header42, parcel);
       break;
      default:
       b_2.f0(header42, parcel);
       break;
     }
    }
    b_2.w(headerStart17, parcel);
    return new CameraPosition(latLng, f4, f, f5);
   }
   case 17: {
    int headerStart18 = b_2.h0(parcel);
    boolean flag1 = false;
    int i16 = 0;
    int i17 = 0;
    mapmodel.Descriptor descriptor = null;
    float f6 = f;
    while (parcel.dataPosition() < headerStart18) {
     int header43 = parcel.readInt();
     switch ((char) header43) {
      case 2:
       f6 = b_2.U(header43, parcel);
       break;
      case 3:
       i16 = b_2.X(header43, parcel);
       break;
      case 4:
       i17 = b_2.X(header43, parcel);
       break;
      case 5:
       flag1 = b_2.O(header43, parcel);
       break;
      case 6:
       // Reads a nested mapmodel.Descriptor, the type that the default branch of this switch
       // builds.
       descriptor = (mapmodel.Descriptor) b_2.p(parcel, header43, mapmodel.Descriptor.CREATOR);
       break;
      default:
       b_2.f0(header43, parcel);
       break;
     }
    }
    b_2.w(headerStart18, parcel);
    return new mapmodel.Viewport(f6, i16, i17, flag1, descriptor);
   }
   case 18: {
    int headerStart19 = b_2.h0(parcel);
    mapmodel.Viewport viewport = null;
    double d = 0;
    while (parcel.dataPosition() < headerStart19) {
     int header44 = parcel.readInt();
     switch ((char) header44) {
      case 2:
       // Reads a nested mapmodel.Viewport, the type that case 17 builds, and it stays null if id 2
       // is missing.
       viewport = (mapmodel.Viewport) b_2.p(parcel, header44, mapmodel.Viewport.CREATOR);
       break;
      case 3:
       d = b_2.S(header44, parcel);
       break;
      default:
       b_2.f0(header44, parcel);
       break;
     }
    }
    b_2.w(headerStart19, parcel);
    return new mapmodel.Radius(viewport, d);
   }
   case 19: {
    int headerStart20 = b_2.h0(parcel);
    byte[] bytes = null;
    int i18 = 0;
    while (parcel.dataPosition() < headerStart20) {
     int header45 = parcel.readInt();
     switch ((char) header45) {
      case 2:
       i = b_2.X(header45, parcel);
       break;
      case 3:
       i18 = b_2.X(header45, parcel);
       break;
      case 4:
       // The byte array stays null when id 4 is missing, and it is passed first to the
       // constructor, ahead of ids 2 and 3.
       bytes = b_2.n(header45, parcel);
       break;
      default:
       b_2.f0(header45, parcel);
       break;
     }
    }
    b_2.w(headerStart20, parcel);
    return new mapmodel.Blob(bytes, i, i18);
   }
   case 20: {
    int headerStart21 = b_2.h0(parcel);
    // The Float is boxed, so a parcel without id 4 reaches the constructor as null rather than 0.
    Float f7 = null;
    IBinder binder = null;
    while (parcel.dataPosition() < headerStart21) {
     int header46 = parcel.readInt();
     switch ((char) header46) {
      case 2:
       i = b_2.X(header46, parcel);
       break;
      case 3:
       binder = b_2.W(header46, parcel);
       break;
      case 4:
       f7 = b_2.V(header46, parcel);
       break;
      default:
       b_2.f0(header46, parcel);
       break;
     }
    }
    b_2.w(headerStart21, parcel);
    return new mapmodel.Overlay(i, binder, f7);
   }
   case 21: {
    int headerStart22 = b_2.h0(parcel);
    String str9 = null;
    IBinder binder = null;
    int i22 = 0;
    while (parcel.dataPosition() < headerStart22) {
     int header47 = parcel.readInt();
     switch ((char) header47) {
      case 2:
       str9 = b_2.q(header47, parcel);
       break;
      case 3:
       binder = b_2.W(header47, parcel);
       break;
      case 4:
       i = b_2.X(header47, parcel);
       break;
      case 5:
       i22 = b_2.X(header47, parcel);
       break;
      default:
       b_2.f0(header47, parcel);
       break;
     }
    }
    b_2.w(headerStart22, parcel);
    // The four arguments follow ids 2 to 5 in order, and id 4 uses the shared i.
    return new mapmodel.Tile(str9, binder, i, i22);
   }
   case 22: {
    int headerStart23 = b_2.h0(parcel);
    LatLng latLng2 = null;
    LatLng latLng3 = null;
    while (parcel.dataPosition() < headerStart23) {
     int header48 = parcel.readInt();
     switch ((char) header48) {
      case 2:
       latLng2 = (LatLng) b_2.p(parcel, header48, LatLng.CREATOR);
       break;
      case 3:
       latLng3 = (LatLng) b_2.p(parcel, header48, LatLng.CREATOR);
       break;
      default:
       b_2.f0(header48, parcel);
       break;
     }
    }
    b_2.w(headerStart23, parcel);
    // Either corner stays null if its id is missing from the parcel.
    return new LatLngBounds(latLng2, latLng3);
   }
   case 23: {
    int headerStart24 = b_2.h0(parcel);
    double d2 = 0;
    // d3 copies d2 while both are 0 and before any read, so both coordinates default to 0 on their
    // own.
    double d3 = d2;
    while (parcel.dataPosition() < headerStart24) {
     int header49 = parcel.readInt();
     switch ((char) header49) {
      case 2:
       d2 = b_2.S(header49, parcel);
       break;
      case 3:
       d3 = b_2.S(header49, parcel);
       break;
      default:
       b_2.f0(header49, parcel);
       break;
     }
    }
    b_2.w(headerStart24, parcel);
    return new LatLng(d2, d3);
   }
   case 24: {
    int headerStart25 = b_2.h0(parcel);
    String str10 = null;
    while (parcel.dataPosition() < headerStart25) {
     int header50 = parcel.readInt();
     switch ((char) header50) {
      case 2:
       str10 = b_2.q(header50, parcel);
       break;
      default:
       b_2.f0(header50, parcel);
       break;
     }
    }
    b_2.w(headerStart25, parcel);
    return new mapmodel.Label(str10);
   }
   case 25: {
    int headerStart26 = b_2.h0(parcel);
    LatLng latLng4 = null;
    String str11 = null;
    String str12 = null;
    IBinder binder = null;
    IBinder binder2 = null;
    String str13 = null;
    // When an id is missing, id 14 gives 1 and id 12 gives 0.5. The chain below copies f, which is
    // 0 in this branch, so ids 6, 7, 11, 13, 15 and 21 all default to 0.
    float f8 = 1;
    float f9 = 0.5f;
    float f10 = f;
    float f12 = f10;
    float f13 = f12;
    float f14 = f12;
    float f15 = f14;
    float f17 = f13;
    boolean flag1 = false;
    boolean flag2 = false;
    boolean flag3 = false;
    int i19 = 0;
    int i20 = 0;
    while (parcel.dataPosition() < headerStart26) {
     int header51 = parcel.readInt();
     switch ((char) header51) {
      case 2:
       latLng4 = (LatLng) b_2.p(parcel, header51, LatLng.CREATOR);
       break;
      case 3:
       str11 = b_2.q(header51, parcel);
       break;
      case 4:
       str12 = b_2.q(header51, parcel);
       break;
      case 5:
       binder = b_2.W(header51, parcel);
       break;
      case 6:
       f15 = b_2.U(header51, parcel);
       break;
      case 7:
       f14 = b_2.U(header51, parcel);
       break;
      case 8:
       flag1 = b_2.O(header51, parcel);
       break;
      // '\t', '\n', '\f' and '\r' are chars 9, 10, 12 and 13, which match the numeric ids around
      // them.
      case '\t':
       flag2 = b_2.O(header51, parcel);
       break;
      case '\n':
       flag3 = b_2.O(header51, parcel);
       break;
      case 11:
       f10 = b_2.U(header51, parcel);
       break;
      case '\f':
       f9 = b_2.U(header51, parcel);
       break;
      case '\r':
       f13 = b_2.U(header51, parcel);
       break;
      case 14:
       f8 = b_2.U(header51, parcel);
       break;
      case 15:
       f12 = b_2.U(header51, parcel);
       break;
      // Id 16 has no case, so it goes to the default branch.
      case 17:
       i19 = b_2.X(header51, parcel);
       break;
      case 18:
       binder2 = b_2.W(header51, parcel);
       break;
      case 19:
       i20 = b_2.X(header51, parcel);
       break;
      case 20:
       str13 = b_2.q(header51, parcel);
       break;
      case 21:
       f17 = b_2.U(header51, parcel);
       break;
      default:
       b_2.f0(header51, parcel);
       break;
     }
    }
    b_2.w(headerStart26, parcel);
    // The nineteen arguments follow the field ids from 2 to 21 in order, with 16 skipped.
    return new mapmodel.Marker(latLng4, str11, str12, binder, f15, f14, flag1, flag2, flag3, f10, f9, f13, f8, f12, i19, binder2, i20, str13, f17);
   }
   case 26: {
    int headerStart27 = b_2.h0(parcel);
    // A boxed Float that stays null when id 3 is missing, just as in case 20.
    Float f18 = null;
    while (parcel.dataPosition() < headerStart27) {
     int header52 = parcel.readInt();
     switch ((char) header52) {
      case 2:
       i = b_2.X(header52, parcel);
       break;
      case 3:
       f18 = b_2.V(header52, parcel);
       break;
      default:
       b_2.f0(header52, parcel);
       break;
     }
    }
    b_2.w(headerStart27, parcel);
    return new mapmodel.Ground(i, f18);
   }
   case 27: {
    int headerStart28 = b_2.h0(parcel);
    mapmodel.Tile tile = null;
    int i21 = 0;
    while (parcel.dataPosition() < headerStart28) {
     int header53 = parcel.readInt();
     switch ((char) header53) {
      case 2:
       i = b_2.X(header53, parcel);
       break;
      case 3:
       i21 = b_2.X(header53, parcel);
       break;
      case 4:
       // Reads a nested mapmodel.Tile, the type that case 21 builds.
       tile = (mapmodel.Tile) b_2.p(parcel, header53, mapmodel.Tile.CREATOR);
       break;
      default:
       b_2.f0(header53, parcel);
       break;
     }
    }
    b_2.w(headerStart28, parcel);
    return new mapmodel.Polyline(i, i21, tile);
   }
   case 28: {
    int headerStart29 = b_2.h0(parcel);
    String str14 = null;
    String str15 = null;
    LatLng latLng5 = null;
    while (parcel.dataPosition() < headerStart29) {
     int header54 = parcel.readInt();
     switch ((char) header54) {
      case 2:
       latLng5 = (LatLng) b_2.p(parcel, header54, LatLng.CREATOR);
       break;
      case 3:
       str14 = b_2.q(header54, parcel);
       break;
      case 4:
       str15 = b_2.q(header54, parcel);
       break;
      default:
       b_2.f0(header54, parcel);
       break;
     }
    }
    b_2.w(headerStart29, parcel);
    // The LatLng from id 2 is passed before the two strings from ids 3 and 4.
    return new mapmodel.Polygon(latLng5, str14, str15);
   }
   // Every type outside 0 to 28 lands here, negatives included, and newArray maps the same values
   // to mapmodel.Descriptor.
   default: {
    int headerStart30 = b_2.h0(parcel);
    IBinder binder = null;
    while (parcel.dataPosition() < headerStart30) {
     int header55 = parcel.readInt();
     switch ((char) header55) {
      case 2:
       binder = b_2.W(header55, parcel);
       break;
      default:
       b_2.f0(header55, parcel);
       break;
     }
    }
    b_2.w(headerStart30, parcel);
    return new mapmodel.Descriptor(binder);
   }
  }
 }

 @Override
 public final Object[] newArray(int i) {
  // Each case must name the same class as the matching case in createFromParcel, so that one
  // instance's objects and arrays agree. i is the array length, and a negative i throws
  // NegativeArraySizeException.
  switch (this.type) {
   case 0:
    return new TimedSample[i];
   case 1:
    return new LocationAvailability[i];
   case 2:
    return new LocationRequest[i];
   case 3:
    return new LocationResult[i];
   case 4:
    return new RequestBatch[i];
   case 5:
    return new PinListFragment[i];
   case 6:
    return new FlagSet[i];
   case 7:
    return new Interval[i];
   case 8:
    return new IntentBatch[i];
   case 9:
    return new ItemBatch[i];
   case 10:
    return new Counters[i];
   case 11:
    return new Attribution[i];
   case 12:
    return new IntPair[i];
   case 13:
    return new NamedLists[i];
   case 14:
    return new CurrentLocationRequest[i];
   case 15:
    return new Settings[i];
   case 16:
    return new CameraPosition[i];
   case 17:
    return new mapmodel.Viewport[i];
   case 18:
    return new mapmodel.Radius[i];
   case 19:
    return new mapmodel.Blob[i];
   case 20:
    return new mapmodel.Overlay[i];
   case 21:
    return new mapmodel.Tile[i];
   case 22:
    return new LatLngBounds[i];
   case 23:
    return new LatLng[i];
   case 24:
    return new mapmodel.Label[i];
   case 25:
    return new mapmodel.Marker[i];
   case 26:
    return new mapmodel.Ground[i];
   case 27:
    return new mapmodel.Polyline[i];
   case 28:
    return new mapmodel.Polygon[i];
   default:
    return new mapmodel.Descriptor[i];
  }
 }
}

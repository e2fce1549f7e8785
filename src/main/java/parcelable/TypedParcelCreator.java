/*
 * Rebuilds objects of one of many types from an Android Parcel through a single
 * Parcelable.Creator, picking the type from an integer tag fixed when the creator is constructed.
 * createFromParcel switches on that tag. Six tags (0, 2, 15, 19, 21 and 24) read one bare string
 * or int and turn it into a value or constant. Every other branch runs the same loop: it reads an
 * int header per field, dispatches on the header's low 16 bits, passes the header to a reader from
 * b_2, and then calls the target constructor. newArray switches on the same tag to allocate a
 * typed array, so the two switches form one tag-to-type table, and any tag outside 0 to 28 maps to
 * GmsRequestSet in both.
 */
package parcelable;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel3.GmsRequestSet;
import com.facebook.imagepipeline.nativecode.b_2;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.internal.location.zzbj;

import java.util.ArrayList;

import fido.ChallengeEntry;
import fido.ChallengeItem;
import fido.ClientData;
import fido.KeyHandle;
import fido.NamedProtocol;
import fido.NamedProtocolException;
import fido.ProtocolVersion;
import fido.ProtocolVersionException;

// Parcelable helper: one creator class for several types, the tag picks which one is read.
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Chooses the type that both createFromParcel and newArray produce. Because it is final and
     * assigned once, an instance always reads and allocates the same type. Values 0 to 28 each
     * select a listed type. Every other value, negative ones included, falls to the GmsRequestSet
     * branch in both methods.
     */
    public final int ctorTag;

    /**
     * Stores the tag without any range check. An unknown tag is therefore not rejected here; it
     * yields GmsRequestSet objects and arrays later.
     */
    public TypedParcelCreator(int ctorTag2) {
        this.ctorTag = ctorTag2;
    }

    /**
     * Reads one object of the tagged type starting at the parcel's current position. The loop
     * branches keep each field in a local preset to its absent value (null, 0, false, or an empty
     * string in the default branch), overwrite it when the field's id appears, and pass every
     * local to the constructor after the loop. As a result, fields may arrive in any order, a
     * repeated id keeps its last value, and a missing id leaves the preset value.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        // The case values here must stay in step with the switch in newArray. If a type is added
        // to one switch and not the other, the array type and the element type for that tag drift
        // apart.
        switch (this.ctorTag) {
            case 0: {
                // Reads a single string with no header, unlike the loop branches.
                // StringKeyedValue.of turns it into the result, and its checked exception is
                // rethrown as a RuntimeException, which aborts the whole read.
                String keyedValue = in.readString();
                try {
                    return StringKeyedValue.of(keyedValue);
                } catch (StringKeyedValueException e) {
                    throw new RuntimeException(e);
                }
            }
            case 1: {
                // The loop reads headers while the parcel position is below end. If end is at or
                // before the current position, no header is read and triples stays null. The char
                // cast keeps the header's low 16 bits as the field id, so a header of 0x00080001
                // selects id 1.
                int end = b_2.h0(in);
                ArrayList triples = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // Only id 1 is read here. Every other id is handed to b_2.f0 together with its
                    // header.
                    if ((char) header != 1) {
                        b_2.f0(header, in);
                    } else {
                        // Each list element is read through ShortTriple.CREATOR. A second id 1
                        // replaces the earlier list rather than adding to it.
                        triples = b_2.u(in, header, ShortTriple.CREATOR);
                    }
                }
                // Runs after the loop and before the constructor, with the same end value the loop
                // used as its bound. This order is the same in every loop branch below.
                b_2.w(end, in);
                // ItemList receives null when id 1 never appeared, not an empty list.
                return new ItemList(triples);
            }
            case 2: {
                String namedValue = in.readString();
                try {
                    // Scans the constants in declaration order and returns the first whose value
                    // equals the string, so if two constants share a value the earlier one wins. A
                    // miss throws NamedEnumException, which the catch just below rewraps as a
                    // RuntimeException.
                    for (NamedEnum namedEnum : NamedEnum.values()) {
                        if (namedValue.equals(namedEnum.value)) {
                            return namedEnum;
                        }
                    }
                    throw new NamedEnumException(namedValue);
                } catch (NamedEnumException e) {
                    throw new RuntimeException(e);
                }
            }
            case 3: {
                int end = b_2.h0(in);
                // items and both shorts start at 0, so an absent id 1, 2 or 3 reaches ShortTriple
                // as zero.
                int items = 0;
                short firstShort = 0;
                short secondShort = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    // Id 1 is read as an int, while ids 2 and 3 are each read as an int and then
                    // narrowed to a short.
                    if (fieldId == 1) {
                        items = b_2.X(header, in);
                    } else if (fieldId != 2) {
                        if (fieldId != 3) {
                            b_2.f0(header, in);
                        } else {
                            // Ids 2 and 3 share the same two-step read: b_2.r0 is called with the
                            // header and 4, and then a raw int follows.
                            b_2.r0(in, header, 4);
                            // The cast keeps only the low 16 bits: 70000 becomes 4464, and 40000
                            // becomes -25536.
                            secondShort = (short) in.readInt();
                        }
                    } else {
                        b_2.r0(in, header, 4);
                        firstShort = (short) in.readInt();
                    }
                }
                b_2.w(end, in);
                return new ShortTriple(items, firstShort, secondShort);
            }
            case 4: {
                int end = b_2.h0(in);
                // Each of the four nested parts stays null unless its id (1 to 4) appears. They
                // reach FourPartRecord in id order.
                ItemList itemList = null;
                ByteArrayPair byteArrayPair = null;
                BooleanHolder booleanHolder = null;
                ByteArrayFlag byteArrayFlag = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Nested values are read through the CREATOR of their own type, so this
                        // branch relies on the layouts of ItemList, ByteArrayPair, BooleanHolder
                        // and ByteArrayFlag.
                        itemList = (ItemList) b_2.p(in, header, ItemList.CREATOR);
                    } else if (fieldId == 2) {
                        byteArrayPair = (ByteArrayPair) b_2.p(in, header, ByteArrayPair.CREATOR);
                    } else if (fieldId == 3) {
                        booleanHolder = (BooleanHolder) b_2.p(in, header, BooleanHolder.CREATOR);
                    } else if (fieldId != 4) {
                        b_2.f0(header, in);
                    } else {
                        byteArrayFlag = (ByteArrayFlag) b_2.p(in, header, ByteArrayFlag.CREATOR);
                    }
                }
                b_2.w(end, in);
                return new FourPartRecord(itemList, byteArrayPair, booleanHolder, byteArrayFlag);
            }
            case 5: {
                int end = b_2.h0(in);
                StringHolder stringHolder = null;
                ItemListWrapper itemListWrapper = null;
                ContentPartM contentPartM = null;
                ContentPartB contentPartB = null;
                ContentPartP contentPartP = null;
                ContentPartQ contentPartQ = null;
                BooleanHolderB booleanHolderB = null;
                ContentPartR contentPartR = null;
                ActiveFlag activeFlag = null;
                ByteTable byteTable = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // This is the switch form of the same dispatch. Ids 2 to 11 map to the ten
                    // parts. Id 1 has no case, so it goes to default like any unknown id.
                    switch ((char) header) {
                        case 2:
                            stringHolder = (StringHolder) b_2.p(in, header, StringHolder.CREATOR);
                            break;
                        case 3:
                            itemListWrapper = (ItemListWrapper) b_2.p(in, header, ItemListWrapper.CREATOR);
                            break;
                        case 4:
                            contentPartM = (ContentPartM) b_2.p(in, header, ContentPartM.CREATOR);
                            break;
                        case 5:
                            contentPartB = (ContentPartB) b_2.p(in, header, ContentPartB.CREATOR);
                            break;
                        case 6:
                            contentPartP = (ContentPartP) b_2.p(in, header, ContentPartP.CREATOR);
                            break;
                        case 7:
                            contentPartQ = (ContentPartQ) b_2.p(in, header, ContentPartQ.CREATOR);
                            break;
                        case 8:
                            booleanHolderB = (BooleanHolderB) b_2.p(in, header, BooleanHolderB.CREATOR);
                            break;
                        case 9:
                            contentPartR = (ContentPartR) b_2.p(in, header, ContentPartR.CREATOR);
                            break;
                        case 10:
                            activeFlag = (ActiveFlag) b_2.p(in, header, ActiveFlag.CREATOR);
                            break;
                        case 11:
                            byteTable = (ByteTable) b_2.p(in, header, ByteTable.CREATOR);
                            break;
                        default:
                            b_2.f0(header, in);
                            break;
                    }
                }
                b_2.w(end, in);
                // The parts are passed in id order, 2 to 11. Any part whose id was absent is
                // passed as null.
                RecordBundle recordBundle = new RecordBundle(stringHolder, itemListWrapper, contentPartM, contentPartB, contentPartP, contentPartQ, booleanHolderB, contentPartR, activeFlag, byteTable);
                return recordBundle;
            }
            case 6: {
                int end = b_2.h0(in);
                // The flag starts false, so a parcel without id 1 builds the same BooleanHolder as
                // one that carries id 1 set to false.
                boolean flag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        b_2.f0(header, in);
                    } else {
                        flag = b_2.O(header, in);
                    }
                }
                b_2.w(end, in);
                return new BooleanHolder(flag);
            }
            case 7: {
                int end = b_2.h0(in);
                byte[] first = null;
                byte[] second = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // first is id 1 and second is id 2. A missing id leaves its array null
                        // rather than empty.
                        first = b_2.n(header, in);
                    } else if (fieldId != 2) {
                        b_2.f0(header, in);
                    } else {
                        second = b_2.n(header, in);
                    }
                }
                b_2.w(end, in);
                return new ByteArrayPair(first, second);
            }
            case 8: {
                int end = b_2.h0(in);
                // The flag is id 1 and defaults to false. The bytes are id 2 and default to null.
                boolean flag = false;
                byte[] bytes = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        flag = b_2.O(header, in);
                    } else if (fieldId != 2) {
                        b_2.f0(header, in);
                    } else {
                        bytes = b_2.n(header, in);
                    }
                }
                b_2.w(end, in);
                // The constructor takes the bytes before the flag, which is the reverse of their
                // ids.
                return new ByteArrayFlag(bytes, flag);
            }
            case 9: {
                int end = b_2.h0(in);
                byte[] bytes2 = null;
                byte[] bytes3 = null;
                byte[] bytes4 = null;
                byte[] bytes5 = null;
                byte[] bytes6 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    // Ids start at 2 here. Id 1, like any id above 6, goes to b_2.f0. The five
                    // arrays are passed to Extension in id order, 2 to 6.
                    if (fieldId == 2) {
                        bytes2 = b_2.n(header, in);
                    } else if (fieldId == 3) {
                        bytes3 = b_2.n(header, in);
                    } else if (fieldId == 4) {
                        bytes4 = b_2.n(header, in);
                    } else if (fieldId == 5) {
                        bytes5 = b_2.n(header, in);
                    } else if (fieldId != 6) {
                        b_2.f0(header, in);
                    } else {
                        bytes6 = b_2.n(header, in);
                    }
                }
                b_2.w(end, in);
                return new Extension(bytes2, bytes3, bytes4, bytes5, bytes6);
            }
            case 10: {
                int end = b_2.h0(in);
                byte[] bytes2 = null;
                byte[] bytes3 = null;
                byte[] bytes4 = null;
                String[] strings = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    // Ids 2 to 4 are byte arrays, and id 5 is a string array read with b_2.r.
                    if (fieldId == 2) {
                        bytes2 = b_2.n(header, in);
                    } else if (fieldId == 3) {
                        bytes3 = b_2.n(header, in);
                    } else if (fieldId == 4) {
                        bytes4 = b_2.n(header, in);
                    } else if (fieldId != 5) {
                        b_2.f0(header, in);
                    } else {
                        strings = b_2.r(header, in);
                    }
                }
                b_2.w(end, in);
                // Each of the four values is null when its id is missing.
                return new Attachment(bytes2, bytes3, bytes4, strings);
            }
            case 11: {
                int end = b_2.h0(in);
                int firstInt = 0;
                String text = null;
                int secondInt = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    // Both ints (ids 2 and 4) default to 0, and the string (id 3) defaults to
                    // null. They reach the constructor in id order.
                    if (fieldId == 2) {
                        firstInt = b_2.X(header, in);
                    } else if (fieldId == 3) {
                        text = b_2.q(header, in);
                    } else if (fieldId != 4) {
                        b_2.f0(header, in);
                    } else {
                        secondInt = b_2.X(header, in);
                    }
                }
                b_2.w(end, in);
                return new IntShortInt(firstInt, text, secondInt);
            }
            case 12: {
                int end = b_2.h0(in);
                String firstString = null;
                // The flag is boxed, so when id 3 is absent it reaches the constructor as null,
                // separate from a written false.
                Boolean flag = null;
                String secondString = null;
                String thirdString = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // Ids 2, 4 and 5 are strings and id 3 is the Boolean. They are passed to the
                    // constructor as first, flag, second and third.
                    switch ((char) header) {
                        case 2:
                            firstString = b_2.q(header, in);
                            break;
                        case 3:
                            flag = b_2.P(header, in);
                            break;
                        case 4:
                            secondString = b_2.q(header, in);
                            break;
                        case 5:
                            thirdString = b_2.q(header, in);
                            break;
                        default:
                            b_2.f0(header, in);
                            break;
                    }
                }
                b_2.w(end, in);
                return new StringBooleanStrings(firstString, flag, secondString, thirdString);
            }
            case 13: {
                int end = b_2.h0(in);
                CompositeRecord record = null;
                Uri uri = null;
                byte[] bytes = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // This branch differs from tag 14 only in the type read for id 2:
                        // CompositeRecord here and ExtendedRecord there. Id 3 uses the platform
                        // Uri.CREATOR in both.
                        record = (CompositeRecord) b_2.p(in, header, CompositeRecord.CREATOR);
                    } else if (fieldId == 3) {
                        uri = (Uri) b_2.p(in, header, Uri.CREATOR);
                    } else if (fieldId != 4) {
                        b_2.f0(header, in);
                    } else {
                        bytes = b_2.n(header, in);
                    }
                }
                b_2.w(end, in);
                // The record, the Uri and the bytes are each null when their id is missing.
                return new UriHolderA(record, uri, bytes);
            }
            case 14: {
                int end = b_2.h0(in);
                ExtendedRecord record = null;
                Uri uri = null;
                byte[] bytes = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // This layout matches tag 13, with id 2 read as ExtendedRecord, so the two
                        // branches must be changed together if the Uri or byte fields move.
                        record = (ExtendedRecord) b_2.p(in, header, ExtendedRecord.CREATOR);
                    } else if (fieldId == 3) {
                        uri = (Uri) b_2.p(in, header, Uri.CREATOR);
                    } else if (fieldId != 4) {
                        b_2.f0(header, in);
                    } else {
                        bytes = b_2.n(header, in);
                    }
                }
                b_2.w(end, in);
                return new UriHolderB(record, uri, bytes);
            }
            case 15: {
                // Reads a bare int with no header. IntCodedEnum.of maps it, and its checked
                // exception becomes a RuntimeException.
                int code = in.readInt();
                try {
                    return IntCodedEnum.of(code);
                } catch (IntCodedEnumException e) {
                    throw new RuntimeException(e);
                }
            }
            case 16: {
                int end = b_2.h0(in);
                long longValue = 0;
                byte[] bytes2 = null;
                byte[] bytes3 = null;
                byte[] bytes4 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Id 1 is a long that stays 0 when absent. Ids 2 to 4 are byte arrays that
                        // stay null when absent.
                        longValue = b_2.Z(header, in);
                    } else if (fieldId == 2) {
                        bytes2 = b_2.n(header, in);
                    } else if (fieldId == 3) {
                        bytes3 = b_2.n(header, in);
                    } else if (fieldId != 4) {
                        b_2.f0(header, in);
                    } else {
                        bytes4 = b_2.n(header, in);
                    }
                }
                b_2.w(end, in);
                return new LongByteArrays(longValue, bytes2, bytes3, bytes4);
            }
            case 17: {
                int end = b_2.h0(in);
                ArrayList entries = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        b_2.f0(header, in);
                    } else {
                        // Each element is read through LongByteArrays.CREATOR. The list stays null
                        // when id 1 never appears.
                        entries = b_2.u(in, header, LongByteArrays.CREATOR);
                    }
                }
                b_2.w(end, in);
                return new ItemListWrapper(entries);
            }
            case 18: {
                int end = b_2.h0(in);
                // Same layout as tag 6: one boolean at id 1, false when absent. The result is a
                // BooleanHolderB instead.
                boolean flag = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        b_2.f0(header, in);
                    } else {
                        flag = b_2.O(header, in);
                    }
                }
                b_2.w(end, in);
                return new BooleanHolderB(flag);
            }
            case 19: {
                int code = in.readInt();
                try {
                    // Compares the int with each constant's code in declaration order, so the
                    // first match wins. A miss is rethrown as IllegalArgumentException, unlike the
                    // RuntimeException used by the other lookups. It is still unchecked.
                    for (IntCodedEnumB intCodedEnumB : IntCodedEnumB.values()) {
                        if (code == intCodedEnumB.code) {
                            return intCodedEnumB;
                        }
                    }
                    throw new IntCodedEnumBException(code);
                } catch (IntCodedEnumBException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            case 20: {
                int end = b_2.h0(in);
                String text = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // The only field is id 2. Id 1 and every other id go to b_2.f0, and text stays
                    // null without id 2.
                    if ((char) header != 2) {
                        b_2.f0(header, in);
                    } else {
                        text = b_2.q(header, in);
                    }
                }
                b_2.w(end, in);
                return new StringHolder(text);
            }
            case 21: {
                int code = in.readInt();
                try {
                    Parcelable.Creator<ClientData> creator = ClientData.CREATOR;
                    // Matches the int against each ProtocolVersion code in declaration order and
                    // returns the first hit. A miss throws ProtocolVersionException, which the
                    // catch rewraps as a RuntimeException.
                    for (ProtocolVersion protocolVersion : ProtocolVersion.values()) {
                        if (code == protocolVersion.code) {
                            return protocolVersion;
                        }
                    }
                    throw new ProtocolVersionException(code);
                } catch (ProtocolVersionException e) {
                    throw new RuntimeException(e);
                }
            }
            case 22: {
                int end = b_2.h0(in);
                int intValue = 0;
                String firstString = null;
                String secondString = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    // The int is id 2, and the strings are ids 3 and 4. They reach ClientData in
                    // that order, with 0 or null for any id that is absent.
                    if (fieldId == 2) {
                        intValue = b_2.X(header, in);
                    } else if (fieldId == 3) {
                        firstString = b_2.q(header, in);
                    } else if (fieldId != 4) {
                        b_2.f0(header, in);
                    } else {
                        secondString = b_2.q(header, in);
                    }
                }
                b_2.w(end, in);
                return new ClientData(intValue, firstString, secondString);
            }
            case 23: {
                int end = b_2.h0(in);
                int intValue = 0;
                byte[] bytes = null;
                String text = null;
                ArrayList transports = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    // This layout starts at id 1. The int, bytes, string and transport list reach
                    // ChallengeItem in id order.
                    if (fieldId == 1) {
                        intValue = b_2.X(header, in);
                    } else if (fieldId == 2) {
                        bytes = b_2.n(header, in);
                    } else if (fieldId == 3) {
                        text = b_2.q(header, in);
                    } else if (fieldId != 4) {
                        b_2.f0(header, in);
                    } else {
                        // The transports list is built through Transport.CREATOR and stays null
                        // when id 4 is absent.
                        transports = b_2.u(in, header, Transport.CREATOR);
                    }
                }
                b_2.w(end, in);
                return new ChallengeItem(intValue, bytes, text, transports);
            }
            case 24: {
                // Reads a bare string with no header. NamedProtocol.of converts it, and its
                // checked exception is rethrown as a RuntimeException.
                String protoEntryValue = in.readString();
                try {
                    return NamedProtocol.of(protoEntryValue);
                } catch (NamedProtocolException e) {
                    throw new RuntimeException(e);
                }
            }
            case 25: {
                int end = b_2.h0(in);
                int intValue = 0;
                String firstString = null;
                byte[] bytes = null;
                String secondString = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    // Ids 1 to 4 hold an int, a string, bytes and a string, in the same order as
                    // the KeyHandle constructor's parameters.
                    if (fieldId == 1) {
                        intValue = b_2.X(header, in);
                    } else if (fieldId == 2) {
                        firstString = b_2.q(header, in);
                    } else if (fieldId == 3) {
                        bytes = b_2.n(header, in);
                    } else if (fieldId != 4) {
                        b_2.f0(header, in);
                    } else {
                        secondString = b_2.q(header, in);
                    }
                }
                b_2.w(end, in);
                return new KeyHandle(intValue, firstString, bytes, secondString);
            }
            case 26: {
                int end = b_2.h0(in);
                // The id and timeout are boxed, so an absent id 2 or 3 reaches
                // RegisterRequestParams as null rather than 0.
                Integer requestId = null;
                Double timeoutSeconds = null;
                Uri appId = null;
                ArrayList keyHandles = null;
                ArrayList challengeEntries = null;
                ClientData clientData = null;
                String displayHint = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2:
                            requestId = b_2.Y(header, in);
                            break;
                        case 3:
                            timeoutSeconds = b_2.T(header, in);
                            break;
                        case 4:
                            appId = (Uri) b_2.p(in, header, Uri.CREATOR);
                            break;
                        case 5:
                            // Id 5 here is a list of KeyHandle, while the tag 28 layout reads the
                            // same id as a byte array. The two request branches share ids 2 to 4
                            // and 6 to 8 but cannot be merged.
                            keyHandles = b_2.u(in, header, KeyHandle.CREATOR);
                            break;
                        case 6:
                            challengeEntries = b_2.u(in, header, ChallengeEntry.CREATOR);
                            break;
                        case 7:
                            clientData = (ClientData) b_2.p(in, header, ClientData.CREATOR);
                            break;
                        case 8:
                            displayHint = b_2.q(header, in);
                            break;
                        default:
                            b_2.f0(header, in);
                            break;
                    }
                }
                b_2.w(end, in);
                // Any of the seven values whose id was absent is passed as null.
                return new RegisterRequestParams(requestId, timeoutSeconds, appId, keyHandles, challengeEntries, clientData, displayHint);
            }
            case 27: {
                int end = b_2.h0(in);
                ChallengeItem challengeItem = null;
                String firstString = null;
                String secondString = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        // Id 2 is a nested ChallengeItem read through its CREATOR. Ids 3 and 4 are
                        // strings, and each of the three stays null if its id is missing.
                        challengeItem = (ChallengeItem) b_2.p(in, header, ChallengeItem.CREATOR);
                    } else if (fieldId == 3) {
                        firstString = b_2.q(header, in);
                    } else if (fieldId != 4) {
                        b_2.f0(header, in);
                    } else {
                        secondString = b_2.q(header, in);
                    }
                }
                b_2.w(end, in);
                return new ChallengeEntry(challengeItem, firstString, secondString);
            }
            case 28: {
                int end = b_2.h0(in);
                Integer requestId = null;
                Double timeoutSeconds = null;
                Uri appId = null;
                byte[] challenge = null;
                ArrayList challengeEntries = null;
                ClientData clientData = null;
                String displayHint = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2:
                            requestId = b_2.Y(header, in);
                            break;
                        case 3:
                            timeoutSeconds = b_2.T(header, in);
                            break;
                        case 4:
                            appId = (Uri) b_2.p(in, header, Uri.CREATOR);
                            break;
                        case 5:
                            // Id 5 is a raw byte array here, read with b_2.n. Tag 26 reads the
                            // same id as a KeyHandle list.
                            challenge = b_2.n(header, in);
                            break;
                        case 6:
                            challengeEntries = b_2.u(in, header, ChallengeEntry.CREATOR);
                            break;
                        case 7:
                            clientData = (ClientData) b_2.p(in, header, ClientData.CREATOR);
                            break;
                        case 8:
                            displayHint = b_2.q(header, in);
                            break;
                        default:
                            b_2.f0(header, in);
                            break;
                    }
                }
                b_2.w(end, in);
                // As in tag 26, the boxed Integer and Double reach SignRequestParams as null when
                // their ids are absent.
                return new SignRequestParams(requestId, timeoutSeconds, appId, challenge, challengeEntries, clientData, displayHint);
            }
            default: {
                // Reached for every tag not listed above, including negative ones. It always
                // builds a GmsRequestSet.
                int end = b_2.h0(in);
                ArrayList<zzbj> requests = null;
                // firstString starts as "" rather than null, so GmsRequestSet gets a non-null
                // value when id 3 is absent. secondString stays null when id 4 is absent.
                String firstString = "";
                String secondString = null;
                int intValue = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // The list is filled through zzbj.CREATOR and stays null when id 1 is
                        // absent. intValue (id 2) defaults to 0.
                        requests = b_2.u(in, header, zzbj.CREATOR);
                    } else if (fieldId == 2) {
                        intValue = b_2.X(header, in);
                    } else if (fieldId == 3) {
                        firstString = b_2.q(header, in);
                    } else if (fieldId != 4) {
                        b_2.f0(header, in);
                    } else {
                        secondString = b_2.q(header, in);
                    }
                }
                b_2.w(end, in);
                return new GmsRequestSet(requests, intValue, firstString, secondString);
            }
        }
    }

    /**
     * Allocates an array of the tagged type with every slot null. size is passed straight to the
     * array creation, so a negative size throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.ctorTag) {
            case 0:
                return new StringKeyedValue[size];
            case 1:
                return new ItemList[size];
            case 2:
                return new NamedEnum[size];
            case 3:
                return new ShortTriple[size];
            case 4:
                return new FourPartRecord[size];
            case 5:
                return new RecordBundle[size];
            case 6:
                return new BooleanHolder[size];
            case 7:
                return new ByteArrayPair[size];
            case 8:
                return new ByteArrayFlag[size];
            case 9:
                return new Extension[size];
            case 10:
                return new Attachment[size];
            case 11:
                return new IntShortInt[size];
            case 12:
                return new StringBooleanStrings[size];
            case 13:
                return new UriHolderA[size];
            case 14:
                return new UriHolderB[size];
            case 15:
                return new IntCodedEnum[size];
            case 16:
                return new LongByteArrays[size];
            case 17:
                return new ItemListWrapper[size];
            case 18:
                return new BooleanHolderB[size];
            case 19:
                return new IntCodedEnumB[size];
            case 20:
                return new StringHolder[size];
            case 21:
                return new ProtocolVersion[size];
            case 22:
                return new ClientData[size];
            case 23:
                return new ChallengeItem[size];
            case 24:
                return new NamedProtocol[size];
            case 25:
                return new KeyHandle[size];
            case 26:
                return new RegisterRequestParams[size];
            case 27:
                return new ChallengeEntry[size];
            case 28:
                return new SignRequestParams[size];
            // Every tag outside 0 to 28 lands here, which matches the default branch of
            // createFromParcel, so an unknown tag still pairs GmsRequestSet elements with a
            // GmsRequestSet array.
            default:
                return new GmsRequestSet[size];
        }
    }
}

package app.parcel;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.imagepipeline.nativecode.b_2;
import com.google.android.gms.fido.common.Transport;

import common.BinderSession;
import common.ChannelInfo;
import common.ProgressResult;
import common.SecureCredential;
import common.StatusIntentResult;

import java.util.ArrayList;

import records.ConnectionStatus;
import records.ParcelEnvelope;
import records.RequestBundle;
import records.RequestGroup;
import records.RequestItem;

import parcelable.Attachment;
import parcelable.ByteTable;
import parcelable.CompositeRecord;
import parcelable.ContentPartB;
import parcelable.ContentPartM;
import parcelable.ContentPartP;
import parcelable.ContentPartQ;
import parcelable.ContentPartR;
import credential.CredentialProps;
import parcelable.ExtendedRecord;
import parcelable.Extension;
import parcelable.FourPartRecord;
import parcelable.IntShortInt;
import parcelable.KindCode;
import parcelable.LabeledBlob;
import parcelable.Metadata2;
import parcelable.NameLookup;
import parcelable.NamedPair;
import parcelable.NamedValue;
import parcelable.RecordSet;
import parcelable.ScopeType;
import parcelable.StringBooleanStrings;
import parcelable.TokenList;
import parcelable.TripleText;
import parcelable.TypeCode;
import parcelable.UnknownKindException;
import parcelable.UnknownNameException;
import credential.UnknownScopeException;
import parcelable.UnknownTypeException;

import transport.UnsupportedTransportException;

/**
 * Creates the parcelable chosen by {@code kind}; most kinds read their fields by id
 * until the end of the object's header, skipping ids they do not know.
 */
public final class ParcelCreator implements Parcelable.Creator<Object> {
    public final int kind;

    public ParcelCreator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        switch (this.kind) {
            case 0: {
                int end = b_2.h0(parcel);
                int number = 0;
                String text = null;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                b_2.f0(header, parcel);
                                continue;
                            }
                            count = b_2.X(header, parcel);
                            continue;
                        }
                        text = b_2.q(header, parcel);
                        continue;
                    }
                    number = b_2.X(header, parcel);
                }
                b_2.w(end, parcel);
                return new NumberTextCount(number, text, count);
            }
            case 1: {
                int end = b_2.h0(parcel);
                int number = 0;
                String text = null;
                ConnectionStatus status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                b_2.f0(header, parcel);
                                continue;
                            }
                            status = (ConnectionStatus) b_2.p(parcel, header, ConnectionStatus.CREATOR);
                            continue;
                        }
                        text = b_2.q(header, parcel);
                        continue;
                    }
                    number = b_2.X(header, parcel);
                }
                b_2.w(end, parcel);
                return new RequestItem(status, text, number);
            }
            case 2: {
                int end = b_2.h0(parcel);
                int number = 0;
                String text = null;
                ArrayList groups = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                b_2.f0(header, parcel);
                                continue;
                            }
                            text = b_2.q(header, parcel);
                            continue;
                        }
                        groups = b_2.u(parcel, header, RequestGroup.CREATOR);
                        continue;
                    }
                    number = b_2.X(header, parcel);
                }
                b_2.w(end, parcel);
                return new RequestBundle(number, text, groups);
            }
            case 3: {
                int end = b_2.h0(parcel);
                int number = 0;
                String text = null;
                ArrayList items = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                b_2.f0(header, parcel);
                                continue;
                            }
                            items = b_2.u(parcel, header, RequestItem.CREATOR);
                            continue;
                        }
                        text = b_2.q(header, parcel);
                        continue;
                    }
                    number = b_2.X(header, parcel);
                }
                b_2.w(end, parcel);
                return new RequestGroup(number, text, items);
            }
            case 4: {
                int end = b_2.h0(parcel);
                int number = 0;
                Parcel nestedParcel = null;
                RequestBundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                b_2.f0(header, parcel);
                                continue;
                            }
                            bundle = (RequestBundle) b_2.p(parcel, header, RequestBundle.CREATOR);
                            continue;
                        }
                        // Copy the embedded parcel bytes into a parcel of their own
                        int size = b_2.b0(header, parcel);
                        int start = parcel.dataPosition();
                        if (size == 0) {
                            nestedParcel = null;
                            continue;
                        }
                        nestedParcel = Parcel.obtain();
                        nestedParcel.appendFrom(parcel, start, size);
                        parcel.setDataPosition(start + size);
                        continue;
                    }
                    number = b_2.X(header, parcel);
                }
                b_2.w(end, parcel);
                return new ParcelEnvelope(number, nestedParcel, bundle);
            }
            case 5: {
                int end = b_2.h0(parcel);
                int number = 0;
                int code = 0;
                PendingIntent intent = null;
                String message = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                if (fieldId != '\u0004') {
                                    b_2.f0(header, parcel);
                                    continue;
                                }
                                message = b_2.q(header, parcel);
                                continue;
                            }
                            intent = (PendingIntent) b_2.p(parcel, header, PendingIntent.CREATOR);
                            continue;
                        }
                        code = b_2.X(header, parcel);
                        continue;
                    }
                    number = b_2.X(header, parcel);
                }
                b_2.w(end, parcel);
                return new StatusIntentResult(number, code, intent, message);
            }
            case 6: {
                int end = b_2.h0(parcel);
                String name = null;
                int number = 0;
                long longValue = -1L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                b_2.f0(header, parcel);
                                continue;
                            }
                            longValue = b_2.Z(header, parcel);
                            continue;
                        }
                        number = b_2.X(header, parcel);
                        continue;
                    }
                    name = b_2.q(header, parcel);
                }
                b_2.w(end, parcel);
                return new ProgressResult(name, longValue, number);
            }
            case 7: {
                int end = b_2.h0(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                String text = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            text = b_2.q(header, parcel);
                            continue;
                        case '\u0002':
                            firstFlag = b_2.O(header, parcel);
                            continue;
                        case '\u0003':
                            secondFlag = b_2.O(header, parcel);
                            continue;
                        case '\u0004':
                            binder = b_2.W(header, parcel);
                            continue;
                        case '\u0005':
                            thirdFlag = b_2.O(header, parcel);
                            continue;
                        case '\u0006':
                            fourthFlag = b_2.O(header, parcel);
                            continue;
                        default:
                            b_2.f0(header, parcel);
                            continue;
                    }
                }
                b_2.w(end, parcel);
                return new SecureCredential(text, firstFlag, secondFlag, binder, thirdFlag, fourthFlag);
            }
            case 8: {
                int end = b_2.h0(parcel);
                boolean flag = false;
                String text = null;
                int first = 0;
                int second = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                if (fieldId != '\u0004') {
                                    b_2.f0(header, parcel);
                                    continue;
                                }
                                second = b_2.X(header, parcel);
                                continue;
                            }
                            first = b_2.X(header, parcel);
                            continue;
                        }
                        text = b_2.q(header, parcel);
                        continue;
                    }
                    flag = b_2.O(header, parcel);
                }
                b_2.w(end, parcel);
                return new ChannelInfo(first, second, text, flag);
            }
            case 9: {
                int end = b_2.h0(parcel);
                String text = null;
                IBinder binder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                if (fieldId != '\u0004') {
                                    b_2.f0(header, parcel);
                                    continue;
                                }
                                secondFlag = b_2.O(header, parcel);
                                continue;
                            }
                            firstFlag = b_2.O(header, parcel);
                            continue;
                        }
                        binder = b_2.W(header, parcel);
                        continue;
                    }
                    text = b_2.q(header, parcel);
                }
                b_2.w(end, parcel);
                return new BinderSession(text, binder, firstFlag, secondFlag);
            }
            case 10: {
                String value = parcel.readString();
                try {
                    Transport[] transports = Transport.values();
                    for (int index = 0; index < transports.length; index++) {
                        Transport transport = transports[index];
                        if (value.equals(transport.a)) {
                            return transport;
                        }
                    }
                    if (!value.equals("hybrid")) {
                        throw new UnsupportedTransportException(String.format("Transport %s not supported", value));
                    }
                    return Transport.HYBRID;
                } catch (UnsupportedTransportException e) {
                    throw new RuntimeException(e);
                }
            }
            case 11: {
                String value = parcel.readString();
                try {
                    ScopeType[] scopeTypes = ScopeType.values();
                    for (int index = 0; index < scopeTypes.length; index++) {
                        ScopeType scopeType = scopeTypes[index];
                        if (value.equals(scopeType.value)) {
                            return scopeType;
                        }
                    }
                    throw new UnknownScopeException(value);
                } catch (UnknownScopeException e) {
                    throw new RuntimeException(e);
                }
            }
            case 12: {
                int end = b_2.h0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        b_2.f0(header, parcel);
                        continue;
                    }
                    flag = b_2.O(header, parcel);
                }
                b_2.w(end, parcel);
                return new ContentPartB(flag);
            }
            case 13: {
                int end = b_2.h0(parcel);
                long longValue = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        b_2.f0(header, parcel);
                        continue;
                    }
                    longValue = b_2.Z(header, parcel);
                }
                b_2.w(end, parcel);
                return new ContentPartP(longValue);
            }
            case 14: {
                int end = b_2.h0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        b_2.f0(header, parcel);
                        continue;
                    }
                    flag = b_2.O(header, parcel);
                }
                b_2.w(end, parcel);
                return new ContentPartQ(flag);
            }
            case 15: {
                int end = b_2.h0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        b_2.f0(header, parcel);
                        continue;
                    }
                    flag = b_2.O(header, parcel);
                }
                b_2.w(end, parcel);
                return new CredentialProps(flag);
            }
            case 16: {
                int end = b_2.h0(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        b_2.f0(header, parcel);
                        continue;
                    }
                    text = b_2.q(header, parcel);
                }
                b_2.w(end, parcel);
                return new ContentPartR(text);
            }
            case 17: {
                int end = b_2.h0(parcel);
                byte[][] byteArrays = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        b_2.f0(header, parcel);
                        continue;
                    }
                    int size = b_2.b0(header, parcel);
                    int start = parcel.dataPosition();
                    if (size == 0) {
                        byteArrays = null;
                        continue;
                    }
                    int count = parcel.readInt();
                    byteArrays = new byte[count][];
                    for (int index = 0; index < count; index++) {
                        byteArrays[index] = parcel.createByteArray();
                    }
                    parcel.setDataPosition(start + size);
                }
                b_2.w(end, parcel);
                return new ByteTable(byteArrays);
            }
            case 18: {
                int end = b_2.h0(parcel);
                TripleText tripleText = null;
                LabeledBlob labeledBlob = null;
                byte[] bytes = null;
                ArrayList namedValues = null;
                Double doubleValue = null;
                ArrayList tokenLists = null;
                StringBooleanStrings stringBooleanStrings = null;
                Integer integerValue = null;
                NamedPair namedPair = null;
                String text = null;
                Metadata2 metadata = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            tripleText = (TripleText) b_2.p(parcel, header, TripleText.CREATOR);
                            continue;
                        case '\u0003':
                            labeledBlob = (LabeledBlob) b_2.p(parcel, header, LabeledBlob.CREATOR);
                            continue;
                        case '\u0004':
                            bytes = b_2.n(header, parcel);
                            continue;
                        case '\u0005':
                            namedValues = b_2.u(parcel, header, NamedValue.CREATOR);
                            continue;
                        case '\u0006':
                            doubleValue = b_2.T(header, parcel);
                            continue;
                        case '\u0007':
                            tokenLists = b_2.u(parcel, header, TokenList.CREATOR);
                            continue;
                        case '\b':
                            stringBooleanStrings = (StringBooleanStrings) b_2.p(parcel, header,
                                    StringBooleanStrings.CREATOR);
                            continue;
                        case '\t':
                            integerValue = b_2.Y(header, parcel);
                            continue;
                        case '\n':
                            namedPair = (NamedPair) b_2.p(parcel, header, NamedPair.CREATOR);
                            continue;
                        case '\u000b':
                            text = b_2.q(header, parcel);
                            continue;
                        case '\f':
                            metadata = (Metadata2) b_2.p(parcel, header, Metadata2.CREATOR);
                            continue;
                        default:
                            b_2.f0(header, parcel);
                            continue;
                    }
                }
                b_2.w(end, parcel);
                return new CompositeRecord(tripleText, labeledBlob, bytes, namedValues, doubleValue, tokenLists,
                        stringBooleanStrings, integerValue, namedPair, text, metadata);
            }
            case 19: {
                int end = b_2.h0(parcel);
                String firstText = null;
                String secondText = null;
                byte[] bytes = null;
                Attachment attachment = null;
                Extension extension = null;
                IntShortInt intShortInt = null;
                FourPartRecord fourPartRecord = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstText = b_2.q(header, parcel);
                            continue;
                        case '\u0002':
                            secondText = b_2.q(header, parcel);
                            continue;
                        case '\u0003':
                            bytes = b_2.n(header, parcel);
                            continue;
                        case '\u0004':
                            attachment = (Attachment) b_2.p(parcel, header, Attachment.CREATOR);
                            continue;
                        case '\u0005':
                            extension = (Extension) b_2.p(parcel, header, Extension.CREATOR);
                            continue;
                        case '\u0006':
                            intShortInt = (IntShortInt) b_2.p(parcel, header, IntShortInt.CREATOR);
                            continue;
                        case '\u0007':
                            fourPartRecord = (FourPartRecord) b_2.p(parcel, header, FourPartRecord.CREATOR);
                            continue;
                        case '\b':
                            thirdText = b_2.q(header, parcel);
                            continue;
                        default:
                            b_2.f0(header, parcel);
                            continue;
                    }
                }
                b_2.w(end, parcel);
                return new RecordSet(firstText, secondText, bytes, attachment, extension, intShortInt, fourPartRecord,
                        thirdText);
            }
            case 20: {
                int end = b_2.h0(parcel);
                String text = null;
                byte[] bytes = null;
                ArrayList transports = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0002') {
                        if (fieldId != '\u0003') {
                            if (fieldId != '\u0004') {
                                b_2.f0(header, parcel);
                                continue;
                            }
                            transports = b_2.u(parcel, header, Transport.CREATOR);
                            continue;
                        }
                        bytes = b_2.n(header, parcel);
                        continue;
                    }
                    text = b_2.q(header, parcel);
                }
                b_2.w(end, parcel);
                return new TokenList(text, bytes, transports);
            }
            case 21: {
                int end = b_2.h0(parcel);
                String text = null;
                Integer integerValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0002') {
                        if (fieldId != '\u0003') {
                            b_2.f0(header, parcel);
                            continue;
                        }
                        integerValue = b_2.Y(header, parcel);
                        continue;
                    }
                    text = b_2.q(header, parcel);
                }
                b_2.w(end, parcel);
                return new NamedValue(text, integerValue);
            }
            case 22: {
                int end = b_2.h0(parcel);
                byte[] bytes = null;
                Double doubleValue = null;
                String firstText = null;
                ArrayList tokenLists = null;
                Integer integerValue = null;
                NamedPair namedPair = null;
                String secondText = null;
                Metadata2 metadata = null;
                Long longValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            bytes = b_2.n(header, parcel);
                            continue;
                        case '\u0003':
                            doubleValue = b_2.T(header, parcel);
                            continue;
                        case '\u0004':
                            firstText = b_2.q(header, parcel);
                            continue;
                        case '\u0005':
                            tokenLists = b_2.u(parcel, header, TokenList.CREATOR);
                            continue;
                        case '\u0006':
                            integerValue = b_2.Y(header, parcel);
                            continue;
                        case '\u0007':
                            namedPair = (NamedPair) b_2.p(parcel, header, NamedPair.CREATOR);
                            continue;
                        case '\b':
                            secondText = b_2.q(header, parcel);
                            continue;
                        case '\t':
                            metadata = (Metadata2) b_2.p(parcel, header, Metadata2.CREATOR);
                            continue;
                        case '\n':
                            longValue = b_2.a0(header, parcel);
                            continue;
                        default:
                            b_2.f0(header, parcel);
                            continue;
                    }
                }
                b_2.w(end, parcel);
                return new ExtendedRecord(bytes, doubleValue, firstText, tokenLists, integerValue, namedPair,
                        secondText, metadata, longValue);
            }
            case 23: {
                int end = b_2.h0(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0002') {
                        if (fieldId != '\u0003') {
                            if (fieldId != '\u0004') {
                                b_2.f0(header, parcel);
                                continue;
                            }
                            thirdText = b_2.q(header, parcel);
                            continue;
                        }
                        secondText = b_2.q(header, parcel);
                        continue;
                    }
                    firstText = b_2.q(header, parcel);
                }
                b_2.w(end, parcel);
                return new TripleText(firstText, secondText, thirdText);
            }
            case 24: {
                String value = parcel.readString();
                try {
                    return NameLookup.fromString(value);
                } catch (UnknownNameException e) {
                    throw new RuntimeException(e);
                }
            }
            case 25: {
                int end = b_2.h0(parcel);
                byte[] bytes = null;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0002') {
                        if (fieldId != '\u0003') {
                            if (fieldId != '\u0004') {
                                if (fieldId != '\u0005') {
                                    b_2.f0(header, parcel);
                                    continue;
                                }
                                thirdText = b_2.q(header, parcel);
                                continue;
                            }
                            secondText = b_2.q(header, parcel);
                            continue;
                        }
                        firstText = b_2.q(header, parcel);
                        continue;
                    }
                    bytes = b_2.n(header, parcel);
                }
                b_2.w(end, parcel);
                return new LabeledBlob(firstText, secondText, thirdText, bytes);
            }
            case 26: {
                String value = parcel.readString();
                try {
                    if (value == null) {
                        value = "";
                    }
                    TypeCode[] typeCodes = TypeCode.values();
                    for (int index = 0; index < typeCodes.length; index++) {
                        TypeCode typeCode = typeCodes[index];
                        if (value.equals(typeCode.value)) {
                            return typeCode;
                        }
                    }
                    throw new UnknownTypeException(value);
                } catch (UnknownTypeException e) {
                    throw new RuntimeException(e);
                }
            }
            case 27: {
                String value = parcel.readString();
                try {
                    KindCode[] kindCodes = KindCode.values();
                    for (int index = 0; index < kindCodes.length; index++) {
                        KindCode kindCode = kindCodes[index];
                        if (value.equals(kindCode.value)) {
                            return kindCode;
                        }
                    }
                    throw new UnknownKindException(value);
                } catch (UnknownKindException e) {
                    throw new RuntimeException(e);
                }
            }
            case 28: {
                int end = b_2.h0(parcel);
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0002') {
                        if (fieldId != '\u0003') {
                            b_2.f0(header, parcel);
                            continue;
                        }
                        secondText = b_2.q(header, parcel);
                        continue;
                    }
                    firstText = b_2.q(header, parcel);
                }
                b_2.w(end, parcel);
                return new NamedPair(firstText, secondText);
            }
            default: {
                int end = b_2.h0(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        b_2.f0(header, parcel);
                        continue;
                    }
                    flag = b_2.O(header, parcel);
                }
                b_2.w(end, parcel);
                return new ContentPartM(flag);
            }
        }
    }

    @Override
    public final Object[] newArray(final int size) {
        switch (this.kind) {
            case 0:
                return new NumberTextCount[size];
            case 1:
                return new RequestItem[size];
            case 2:
                return new RequestBundle[size];
            case 3:
                return new RequestGroup[size];
            case 4:
                return new ParcelEnvelope[size];
            case 5:
                return new StatusIntentResult[size];
            case 6:
                return new ProgressResult[size];
            case 7:
                return new SecureCredential[size];
            case 8:
                return new ChannelInfo[size];
            case 9:
                return new BinderSession[size];
            case 10:
                return new Transport[size];
            case 11:
                return new ScopeType[size];
            case 12:
                return new ContentPartB[size];
            case 13:
                return new ContentPartP[size];
            case 14:
                return new ContentPartQ[size];
            case 15:
                return new CredentialProps[size];
            case 16:
                return new ContentPartR[size];
            case 17:
                return new ByteTable[size];
            case 18:
                return new CompositeRecord[size];
            case 19:
                return new RecordSet[size];
            case 20:
                return new TokenList[size];
            case 21:
                return new NamedValue[size];
            case 22:
                return new ExtendedRecord[size];
            case 23:
                return new TripleText[size];
            case 24:
                return new NameLookup[size];
            case 25:
                return new LabeledBlob[size];
            case 26:
                return new TypeCode[size];
            case 27:
                return new KindCode[size];
            case 28:
                return new NamedPair[size];
            default:
                return new ContentPartM[size];
        }
    }
}

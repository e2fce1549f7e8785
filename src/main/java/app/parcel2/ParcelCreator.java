/*
 * Rebuilds Parcelable objects from an android.os.Parcel for one of many target types, chosen by an
 * int fixed at construction. Kinds 0 to 8 pass the parcel straight to a target constructor. Kinds
 * 9 to 28, and every other value, read a run of tagged fields up to a bound and pass the collected
 * locals to the target's constructor. Each such read takes an int header, dispatches on its low 16
 * bits, and fills a local that keeps its default (0, false or null) when that id never appears.
 * Several kinds nest objects through the CREATOR fields of EntryRecord, StringListsRecord,
 * PayloadRecord and StatusRecord, the same types kinds 11, 10, 12 and 13 return. newArray maps the
 * same kinds to typed arrays, so its switch must stay aligned with createFromParcel.
 */
package app.parcel2;

import app.attributes.MessageBuilder;
import app.credentials.PickerRequest;
import app.identity.AuthorizationOutcome;
import app.identity.BytesRequestOptions;
import app.identity.CodeRequest;
import app.identity.FlagRequestOptions;
import app.identity.IntentRequest;
import app.identity.IntentResult;
import app.identity.OptionsRequest;
import app.identity.TextRequestOptions;
import app.identity.TokenRequestOptions;
import app.parcelio.ParcelReadException;
import app.records.EntryListRecord;
import app.records.EntryRecord;
import app.records.PayloadRecord;
import app.records.StatusRecord;
import app.records.StringListsRecord;

import com.facebook.imagepipeline.nativecode.b_2;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import app.maps.k_2;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One creator class serving many parcelable types; {@code kind} selects the type.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects the type that both createFromParcel and newArray produce. It is final, so one
     * instance keeps one target type for its whole life. Values 0 to 28 each have their own case.
     * Any other value, negative ones included, reaches the default branches, which build
     * SaveAccountLinkingTokenRequest.
     */
    public final int kind;

    /**
     * Stores the selector without any range check, so an unknown value is not rejected and instead
     * selects the default type in both methods.
     */
    public ParcelCreator(int i) {
        this.kind = i;
    }

    /**
     * Dispatches once on kind and returns one new object, leaving the parcel's read position past
     * whatever the chosen branch consumed. In the field-reading branches, fields are taken in the
     * order they were written, not by id. A later duplicate id overwrites the earlier value, so
     * the last occurrence wins.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Safe-parcel cases read field headers up to the object's end and skip unknown fields.
        switch (this.kind) {
            // Kinds 0 to 8 do no field parsing here. The parcel goes to k_2.j with a label, then
            // directly to the target constructor, which reads the parcel in whatever way that type
            // defines. Only kind 0 passes the label "parcel"; kinds 1 to 8 pass "source".
            case 0:
                k_2.j(parcel, "parcel");
                return new ParcelledData(parcel);
            case 1:
                k_2.j(parcel, "source");
                return new ParcelledEntry(parcel);
            case 2:
                k_2.j(parcel, "source");
                return new ParcelledItem(parcel);
            case 3:
                k_2.j(parcel, "source");
                return new ParcelledOption(parcel);
            case 4:
                k_2.j(parcel, "source");
                return new ParcelledValue(parcel);
            case 5:
                k_2.j(parcel, "source");
                return new ParcelledResult(parcel);
            case 6:
                k_2.j(parcel, "source");
                return new ParcelledRecord(parcel);
            case 7:
                k_2.j(parcel, "source");
                return new ParcelledSelection(parcel);
            case 8:
                k_2.j(parcel, "source");
                return new ParcelledSnapshot(parcel);
            // Builds EntryListRecord from ids 1 to 4: an int, a list, a second int and a nested
            // StringListsRecord. The HashSet collects each id actually read, so the constructor
            // receives which fields arrived as well as their values.
            case 9: {
                // end is the bound the loop below stops at, and the check after the loop compares
                // against it. Both must use this same value.
                int end = b_2.h0(parcel);
                HashSet hashSet = new HashSet();
                int field1 = 0;
                int field3 = 0;
                ArrayList arrayList = null;
                StringListsRecord listsRecord = null;
                // After this loop exits, the position is at or beyond end, never below it. The
                // check after the loop therefore only has to tell "exactly at end" from "past
                // end".
                while (parcel.dataPosition() < end) {
                    // Each pass first reads one header int, which moves the position forward by
                    // four bytes before the field's value is read.
                    int header = parcel.readInt();
                    // The cast to char keeps only the low 16 bits, as an unsigned value, and
                    // discards the upper half. For example, a header of 0x00100002 becomes id 2
                    // whatever the upper bits hold.
                    char c = (char) header;
                    if (c == 1) {
                        field1 = b_2.X(header, parcel);
                        // The id is added after its read, so a field counts as present even when
                        // its value equals the default. An explicit 0 at id 1 still puts 1 in the
                        // set.
                        hashSet.add(1);
                    } else if (c == 2) {
                        // Id 2 is a list whose elements are built with EntryRecord.CREATOR. If id
                        // 2 is absent, arrayList reaches the constructor as null, not as an empty
                        // list.
                        arrayList = b_2.u(parcel, header, EntryRecord.CREATOR);
                        hashSet.add(2);
                    } else if (c == 3) {
                        field3 = b_2.X(header, parcel);
                        hashSet.add(3);
                    } else if (c != 4) {
                        b_2.f0(header, parcel);
                    } else {
                        // Id 4 holds one nested StringListsRecord. The result of b_2.p is cast, so
                        // an object of another class here would raise ClassCastException.
                        listsRecord = (StringListsRecord) b_2.p(parcel, header, StringListsRecord.CREATOR);
                        hashSet.add(4);
                    }
                }
                // Ending exactly on end is required. If the last read carried the position past
                // end, no object is returned and ParcelReadException is thrown with end in its
                // message. Example: with end 120 and a final position of 124, the message is
                // "Overread allowed size end=" followed by 120.
                if (parcel.dataPosition() == end) {
                    return new EntryListRecord(hashSet, field1, arrayList, field3, listsRecord);
                }
                throw new ParcelReadException(MessageBuilder.concat("Overread allowed size end=", end), parcel);
            }
            // Builds StringListsRecord from an int at id 1 and five lists at ids 2 to 6, all read
            // through b_2.s. Unlike kinds 9, 11 and 12, it keeps no set of present ids, so any
            // missing list simply arrives as null.
            case 10: {
                int end = b_2.h0(parcel);
                int field1 = 0;
                ArrayList field2 = null;
                ArrayList field3 = null;
                ArrayList field4 = null;
                ArrayList field5 = null;
                ArrayList field6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Switching on the char value lets plain int labels such as 1 to 6 match the
                    // low 16 bits of the header directly.
                    switch ((char) header) {
                        case 1:
                            field1 = b_2.X(header, parcel);
                            break;
                        case 2:
                            field2 = b_2.s(header, parcel);
                            break;
                        case 3:
                            field3 = b_2.s(header, parcel);
                            break;
                        case 4:
                            field4 = b_2.s(header, parcel);
                            break;
                        case 5:
                            field5 = b_2.s(header, parcel);
                            break;
                        case 6:
                            field6 = b_2.s(header, parcel);
                            break;
                        default:
                            b_2.f0(header, parcel);
                            break;
                    }
                }
                // Instead of comparing the position inline as kinds 9, 11 and 12 do, this kind
                // passes end and the parcel to b_2.w before constructing. Every later kind ends
                // the same way except 11 and 12.
                b_2.w(end, parcel);
                return new StringListsRecord(field1, field2, field3, field4, field5, field6);
            }
            // Builds EntryRecord from an int, a nested PayloadRecord and three strings at ids 1 to
            // 5. It tracks present ids in a set as kind 9 does, and the constructor takes the set
            // first, then the five values in id order.
            case 11: {
                int end = b_2.h0(parcel);
                HashSet hashSet = new HashSet();
                int field1 = 0;
                PayloadRecord payloadRecord = null;
                String str = null;
                String str2 = null;
                String str3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        field1 = b_2.X(header, parcel);
                        hashSet.add(1);
                    } else if (c == 2) {
                        // Id 2 nests one PayloadRecord read through its CREATOR, and the cast
                        // fails with ClassCastException if another class comes back.
                        payloadRecord = (PayloadRecord) b_2.p(parcel, header, PayloadRecord.CREATOR);
                        hashSet.add(2);
                    } else if (c == 3) {
                        str = b_2.q(header, parcel);
                        hashSet.add(3);
                    } else if (c == 4) {
                        str2 = b_2.q(header, parcel);
                        hashSet.add(4);
                    } else if (c != 5) {
                        b_2.f0(header, parcel);
                    } else {
                        str3 = b_2.q(header, parcel);
                        hashSet.add(5);
                    }
                }
                // Same exact-end rule as kind 9: a position past end throws ParcelReadException
                // instead of returning a partly filled EntryRecord.
                if (parcel.dataPosition() == end) {
                    return new EntryRecord(hashSet, field1, payloadRecord, str, str2, str3);
                }
                throw new ParcelReadException(MessageBuilder.concat("Overread allowed size end=", end), parcel);
            }
            // Builds PayloadRecord from ids 1 to 6: an int, a string, a second int, a byte array,
            // a PendingIntent and a nested StatusRecord. The set passed first tells the
            // constructor which of the six arrived. The array and the objects stay null when
            // absent.
            case 12: {
                int end = b_2.h0(parcel);
                HashSet hashSet = new HashSet();
                int field1 = 0;
                int field3 = 0;
                String str = null;
                byte[] bytes = null;
                PendingIntent pendingIntent = null;
                StatusRecord statusRecord = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = b_2.X(header, parcel);
                            hashSet.add(1);
                            break;
                        case 2:
                            str = b_2.q(header, parcel);
                            hashSet.add(2);
                            break;
                        case 3:
                            field3 = b_2.X(header, parcel);
                            hashSet.add(3);
                            break;
                        case 4:
                            // Id 4 is the only byte array in this kind. It stays null, not
                            // zero-length, when the id never appears.
                            bytes = b_2.n(header, parcel);
                            hashSet.add(4);
                            break;
                        case 5:
                            pendingIntent = (PendingIntent) b_2.p(parcel, header, PendingIntent.CREATOR);
                            hashSet.add(5);
                            break;
                        case 6:
                            statusRecord = (StatusRecord) b_2.p(parcel, header, StatusRecord.CREATOR);
                            hashSet.add(6);
                            break;
                        default:
                            b_2.f0(header, parcel);
                            break;
                    }
                }
                // Same exact-end check as kinds 9 and 11; any overrun throws rather than
                // returning.
                if (parcel.dataPosition() == end) {
                    return new PayloadRecord(hashSet, field1, str, field3, bytes, pendingIntent, statusRecord);
                }
                throw new ParcelReadException(MessageBuilder.concat("Overread allowed size end=", end), parcel);
            }
            // Builds StatusRecord from an int at id 1, a flag at id 2, a long at id 3 and a second
            // flag at id 4. The locals are declared out of id order, but the constructor receives
            // them in order 1, 2, 3, 4.
            case 13: {
                int end = b_2.h0(parcel);
                boolean field2 = false;
                long field3 = 0;
                boolean field4 = false;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        field1 = b_2.X(header, parcel);
                    } else if (c == 2) {
                        field2 = b_2.O(header, parcel);
                    } else if (c == 3) {
                        // Id 3 is the only field in the whole switch read with b_2.Z, and it fills
                        // the single long local.
                        field3 = b_2.Z(header, parcel);
                    } else if (c != 4) {
                        b_2.f0(header, parcel);
                    } else {
                        field4 = b_2.O(header, parcel);
                    }
                }
                b_2.w(end, parcel);
                return new StatusRecord(field1, field2, field3, field4);
            }
            // Builds Credential from ids 1 to 6, 9 and 10. Ids 7 and 8 have no label, so, like any
            // other unknown id, they reach the default label and b_2.f0.
            case 14: {
                int end = b_2.h0(parcel);
                String field1 = null;
                String field2 = null;
                Uri uri = null;
                ArrayList idTokens = null;
                String field5 = null;
                String field6 = null;
                String field9 = null;
                String field10 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = b_2.q(header, parcel);
                            break;
                        case 2:
                            field2 = b_2.q(header, parcel);
                            break;
                        case 3:
                            uri = (Uri) b_2.p(parcel, header, Uri.CREATOR);
                            break;
                        case 4:
                            // Id 4 is a list whose elements are built with IdToken.CREATOR, the
                            // same type that kind 18 returns.
                            idTokens = b_2.u(parcel, header, IdToken.CREATOR);
                            break;
                        case 5:
                            field5 = b_2.q(header, parcel);
                            break;
                        case 6:
                            field6 = b_2.q(header, parcel);
                            break;
                        // This default label sits before cases 9 and 10. Because every label ends
                        // in break, its position changes nothing about which branch runs.
                        default:
                            b_2.f0(header, parcel);
                            break;
                        case 9:
                            field9 = b_2.q(header, parcel);
                            break;
                        case 10:
                            field10 = b_2.q(header, parcel);
                            break;
                    }
                }
                b_2.w(end, parcel);
                return new Credential(field1, field2, uri, idTokens, field5, field6, field9, field10);
            }
            // Builds CredentialPickerConfig. Ids 1 to 3 are flags, id 4 is an int, and id 1000 is
            // a second int. 1000 fits in 16 bits, so the char comparison matches it directly. The
            // constructor takes id 1000 first, then id 4, then the three flags, which differs from
            // the read order.
            case 15: {
                int end = b_2.h0(parcel);
                int field1000 = 0;
                int field4 = 0;
                boolean field1 = false;
                boolean field2 = false;
                boolean field3 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        field1 = b_2.O(header, parcel);
                    } else if (c == 2) {
                        field2 = b_2.O(header, parcel);
                    } else if (c == 3) {
                        field3 = b_2.O(header, parcel);
                    } else if (c == 4) {
                        field4 = b_2.X(header, parcel);
                    } else if (c != 1000) {
                        b_2.f0(header, parcel);
                    } else {
                        field1000 = b_2.X(header, parcel);
                    }
                }
                b_2.w(end, parcel);
                return new CredentialPickerConfig(field1000, field4, field1, field2, field3);
            }
            // Builds PickerRequest. Id 1000 is tested before the switch, so ids 1 to 8 can share
            // one switch. Any id other than these nine goes to b_2.f0. Ids 3 and 4 are both
            // CredentialPickerConfig objects kept in separate locals, and they are passed in id
            // order after id 1000.
            case 16: {
                int end = b_2.h0(parcel);
                int field1000 = 0;
                boolean field1 = false;
                boolean field5 = false;
                boolean field8 = false;
                String[] strings = null;
                CredentialPickerConfig credentialPickerConfig = null;
                CredentialPickerConfig otherPickerConfig = null;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    // The outer test sends only id 1000 to the else branch. Every other id, known
                    // or not, goes through the inner switch.
                    if (c != 1000) {
                        switch (c) {
                            case 1:
                                field1 = b_2.O(header, parcel);
                                break;
                            case 2:
                                strings = b_2.r(header, parcel);
                                break;
                            case 3:
                                credentialPickerConfig = (CredentialPickerConfig) b_2.p(parcel, header, CredentialPickerConfig.CREATOR);
                                break;
                            case 4:
                                otherPickerConfig = (CredentialPickerConfig) b_2.p(parcel, header, CredentialPickerConfig.CREATOR);
                                break;
                            case 5:
                                field5 = b_2.O(header, parcel);
                                break;
                            case 6:
                                field6 = b_2.q(header, parcel);
                                break;
                            case 7:
                                field7 = b_2.q(header, parcel);
                                break;
                            case 8:
                                field8 = b_2.O(header, parcel);
                                break;
                            default:
                                b_2.f0(header, parcel);
                                break;
                        }
                    } else {
                        field1000 = b_2.X(header, parcel);
                    }
                }
                b_2.w(end, parcel);
                return new PickerRequest(field1000, field1, strings, credentialPickerConfig, otherPickerConfig, field5, field6, field7, field8);
            }
            // Builds HintRequest. Ids 1000 and 7 are tested ahead of the switch over 1 to 6. That
            // split only changes dispatch, not the result: the constructor still receives id 1000
            // and then ids 1 through 7 in order.
            case 17: {
                int end = b_2.h0(parcel);
                CredentialPickerConfig credentialPickerConfig = null;
                String[] strings = null;
                String field6 = null;
                String field7 = null;
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                int field1000 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1000) {
                        field1000 = b_2.X(header, parcel);
                    } else if (c == 7) {
                        field7 = b_2.q(header, parcel);
                    } else {
                        switch (c) {
                            case 1:
                                // Id 1 is one nested CredentialPickerConfig, the type kind 15
                                // builds. It is null when the id is absent.
                                credentialPickerConfig = (CredentialPickerConfig) b_2.p(parcel, header, CredentialPickerConfig.CREATOR);
                                break;
                            case 2:
                                field2 = b_2.O(header, parcel);
                                break;
                            case 3:
                                field3 = b_2.O(header, parcel);
                                break;
                            case 4:
                                strings = b_2.r(header, parcel);
                                break;
                            case 5:
                                field5 = b_2.O(header, parcel);
                                break;
                            case 6:
                                field6 = b_2.q(header, parcel);
                                break;
                            default:
                                b_2.f0(header, parcel);
                                break;
                        }
                    }
                }
                b_2.w(end, parcel);
                return new HintRequest(field1000, credentialPickerConfig, field2, field3, strings, field5, field6, field7);
            }
            // Builds IdToken from two strings, at ids 1 and 2. Either one stays null if its id
            // never appears before end.
            case 18: {
                int end = b_2.h0(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        field1 = b_2.q(header, parcel);
                    } else if (c != 2) {
                        b_2.f0(header, parcel);
                    } else {
                        field2 = b_2.q(header, parcel);
                    }
                }
                b_2.w(end, parcel);
                return new IdToken(field1, field2);
            }
            // Builds AuthorizationRequest from ids 1 to 8, passed in id order: a list built with
            // Scope.CREATOR, strings at 2, 6 and 7, flags at 3, 4 and 8, and an Account at 5.
            case 19: {
                int end = b_2.h0(parcel);
                ArrayList scopes = null;
                String field2 = null;
                boolean field3 = false;
                boolean field4 = false;
                Account account = null;
                String field6 = null;
                String field7 = null;
                boolean field8 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            scopes = b_2.u(parcel, header, Scope.CREATOR);
                            break;
                        case 2:
                            field2 = b_2.q(header, parcel);
                            break;
                        case 3:
                            field3 = b_2.O(header, parcel);
                            break;
                        case 4:
                            field4 = b_2.O(header, parcel);
                            break;
                        case 5:
                            account = (Account) b_2.p(parcel, header, Account.CREATOR);
                            break;
                        case 6:
                            field6 = b_2.q(header, parcel);
                            break;
                        case 7:
                            field7 = b_2.q(header, parcel);
                            break;
                        case 8:
                            field8 = b_2.O(header, parcel);
                            break;
                        default:
                            b_2.f0(header, parcel);
                            break;
                    }
                }
                b_2.w(end, parcel);
                return new AuthorizationRequest(scopes, field2, field3, field4, account, field6, field7, field8);
            }
            // Builds AuthorizationOutcome. Ids 1 to 3 are strings, id 4 is a list read through
            // b_2.s (the reader kind 10 uses for its lists), id 5 is a GoogleSignInAccount and id
            // 6 is a PendingIntent. All of them stay null when absent.
            case 20: {
                int end = b_2.h0(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                ArrayList field4 = null;
                GoogleSignInAccount googleSignInAccount = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = b_2.q(header, parcel);
                            break;
                        case 2:
                            field2 = b_2.q(header, parcel);
                            break;
                        case 3:
                            field3 = b_2.q(header, parcel);
                            break;
                        case 4:
                            field4 = b_2.s(header, parcel);
                            break;
                        case 5:
                            googleSignInAccount = (GoogleSignInAccount) b_2.p(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            pendingIntent = (PendingIntent) b_2.p(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            b_2.f0(header, parcel);
                            break;
                    }
                }
                b_2.w(end, parcel);
                return new AuthorizationOutcome(field1, field2, field3, field4, googleSignInAccount, pendingIntent);
            }
            // Builds OptionsRequest. Ids 1, 2, 6 and 7 nest objects of the types kinds 28, 25, 27
            // and 26 return, each read through that type's CREATOR. Ids 3, 4 and 5 are a string, a
            // flag and an int. The constructor receives everything in id order.
            case 21: {
                int end = b_2.h0(parcel);
                boolean field4 = false;
                int field5 = 0;
                FlagRequestOptions flagOptions = null;
                TokenRequestOptions tokenOptions = null;
                String field3 = null;
                BytesRequestOptions bytesOptions = null;
                TextRequestOptions textOptions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flagOptions = (FlagRequestOptions) b_2.p(parcel, header, FlagRequestOptions.CREATOR);
                            break;
                        case 2:
                            tokenOptions = (TokenRequestOptions) b_2.p(parcel, header, TokenRequestOptions.CREATOR);
                            break;
                        case 3:
                            field3 = b_2.q(header, parcel);
                            break;
                        case 4:
                            field4 = b_2.O(header, parcel);
                            break;
                        case 5:
                            field5 = b_2.X(header, parcel);
                            break;
                        case 6:
                            bytesOptions = (BytesRequestOptions) b_2.p(parcel, header, BytesRequestOptions.CREATOR);
                            break;
                        case 7:
                            textOptions = (TextRequestOptions) b_2.p(parcel, header, TextRequestOptions.CREATOR);
                            break;
                        default:
                            b_2.f0(header, parcel);
                            break;
                    }
                }
                b_2.w(end, parcel);
                return new OptionsRequest(flagOptions, tokenOptions, field3, field4, field5, bytesOptions, textOptions);
            }
            // Builds IntentResult from id 1 alone. If the region holds no id 1, the PendingIntent
            // argument is null.
            case 22: {
                int end = b_2.h0(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        b_2.f0(header, parcel);
                    } else {
                        pendingIntent = (PendingIntent) b_2.p(parcel, header, PendingIntent.CREATOR);
                    }
                }
                b_2.w(end, parcel);
                return new IntentResult(pendingIntent);
            }
            // Builds CodeRequest from a single int at id 1, which stays 0 when absent. Every other
            // id is handed to b_2.f0.
            case 23: {
                int end = b_2.h0(parcel);
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        b_2.f0(header, parcel);
                    } else {
                        field1 = b_2.X(header, parcel);
                    }
                }
                b_2.w(end, parcel);
                return new CodeRequest(field1);
            }
            // Builds IntentRequest from four strings at ids 1 to 4, a flag at id 5 and an int at
            // id 6, passed in id order.
            case 24: {
                int end = b_2.h0(parcel);
                boolean field5 = false;
                int field6 = 0;
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = b_2.q(header, parcel);
                            break;
                        case 2:
                            field2 = b_2.q(header, parcel);
                            break;
                        case 3:
                            field3 = b_2.q(header, parcel);
                            break;
                        case 4:
                            field4 = b_2.q(header, parcel);
                            break;
                        case 5:
                            field5 = b_2.O(header, parcel);
                            break;
                        case 6:
                            field6 = b_2.X(header, parcel);
                            break;
                        default:
                            b_2.f0(header, parcel);
                            break;
                    }
                }
                b_2.w(end, parcel);
                return new IntentRequest(field1, field2, field3, field4, field5, field6);
            }
            // Builds TokenRequestOptions from flags at ids 1, 4 and 7, strings at 2, 3 and 5, and
            // a list at 6. The locals are declared grouped by type, but the constructor receives
            // them by id, 1 through 7.
            case 25: {
                int end = b_2.h0(parcel);
                String field2 = null;
                String field3 = null;
                String field5 = null;
                ArrayList field6 = null;
                boolean field1 = false;
                boolean field4 = false;
                boolean field7 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = b_2.O(header, parcel);
                            break;
                        case 2:
                            field2 = b_2.q(header, parcel);
                            break;
                        case 3:
                            field3 = b_2.q(header, parcel);
                            break;
                        case 4:
                            field4 = b_2.O(header, parcel);
                            break;
                        case 5:
                            field5 = b_2.q(header, parcel);
                            break;
                        case 6:
                            field6 = b_2.s(header, parcel);
                            break;
                        case 7:
                            field7 = b_2.O(header, parcel);
                            break;
                        default:
                            b_2.f0(header, parcel);
                            break;
                    }
                }
                b_2.w(end, parcel);
                return new TokenRequestOptions(field1, field2, field3, field4, field5, field6, field7);
            }
            // Builds TextRequestOptions from a flag at id 1 and a string at id 2. The constructor
            // takes the string first, so the argument order is id 2 and then id 1, the reverse of
            // the field ids.
            case 26: {
                int end = b_2.h0(parcel);
                String field2 = null;
                boolean field1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        field1 = b_2.O(header, parcel);
                    } else if (c != 2) {
                        b_2.f0(header, parcel);
                    } else {
                        field2 = b_2.q(header, parcel);
                    }
                }
                b_2.w(end, parcel);
                return new TextRequestOptions(field2, field1);
            }
            // Builds BytesRequestOptions from a flag at id 1, a byte array at id 2 and a string at
            // id 3. The array is passed second, keeping id order, and it stays null when id 2
            // never appears.
            case 27: {
                int end = b_2.h0(parcel);
                boolean field1 = false;
                String field3 = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        field1 = b_2.O(header, parcel);
                    } else if (c == 2) {
                        bytes = b_2.n(header, parcel);
                    } else if (c != 3) {
                        b_2.f0(header, parcel);
                    } else {
                        field3 = b_2.q(header, parcel);
                    }
                }
                b_2.w(end, parcel);
                return new BytesRequestOptions(field1, bytes, field3);
            }
            // Builds FlagRequestOptions from one flag at id 1, which is false when absent.
            case 28: {
                int end = b_2.h0(parcel);
                boolean field1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        b_2.f0(header, parcel);
                    } else {
                        field1 = b_2.O(header, parcel);
                    }
                }
                b_2.w(end, parcel);
                return new FlagRequestOptions(field1);
            }
            // Reached for any kind outside 0 to 28. It builds SaveAccountLinkingTokenRequest with
            // the PendingIntent from id 1 first, then strings at ids 2 and 3, a list at 4, a
            // string at 5 and an int at 6.
            default: {
                int end = b_2.h0(parcel);
                String field2 = null;
                String field3 = null;
                ArrayList field4 = null;
                String field5 = null;
                PendingIntent pendingIntent = null;
                int field6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            pendingIntent = (PendingIntent) b_2.p(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 2:
                            field2 = b_2.q(header, parcel);
                            break;
                        case 3:
                            field3 = b_2.q(header, parcel);
                            break;
                        case 4:
                            field4 = b_2.s(header, parcel);
                            break;
                        case 5:
                            field5 = b_2.q(header, parcel);
                            break;
                        case 6:
                            field6 = b_2.X(header, parcel);
                            break;
                        default:
                            b_2.f0(header, parcel);
                            break;
                    }
                }
                b_2.w(end, parcel);
                return new SaveAccountLinkingTokenRequest(pendingIntent, field2, field3, field4, field5, field6);
            }
        }
    }

    /**
     * Returns an array of length i whose element type matches what createFromParcel builds for the
     * same kind, including the default. The two switches must map every kind to the same type;
     * otherwise, storing a created object into this array would throw ArrayStoreException. A
     * negative i throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            // Kinds 0 to 8 return arrays of the types whose constructors take the parcel directly
            // in createFromParcel.
            case 0:
                return new ParcelledData[i];
            case 1:
                return new ParcelledEntry[i];
            case 2:
                return new ParcelledItem[i];
            case 3:
                return new ParcelledOption[i];
            case 4:
                return new ParcelledValue[i];
            case 5:
                return new ParcelledResult[i];
            case 6:
                return new ParcelledRecord[i];
            case 7:
                return new ParcelledSelection[i];
            case 8:
                return new ParcelledSnapshot[i];
            case 9:
                return new EntryListRecord[i];
            case 10:
                return new StringListsRecord[i];
            case 11:
                return new EntryRecord[i];
            case 12:
                return new PayloadRecord[i];
            case 13:
                return new StatusRecord[i];
            case 14:
                return new Credential[i];
            case 15:
                return new CredentialPickerConfig[i];
            case 16:
                return new PickerRequest[i];
            case 17:
                return new HintRequest[i];
            case 18:
                return new IdToken[i];
            case 19:
                return new AuthorizationRequest[i];
            case 20:
                return new AuthorizationOutcome[i];
            case 21:
                return new OptionsRequest[i];
            case 22:
                return new IntentResult[i];
            case 23:
                return new CodeRequest[i];
            case 24:
                return new IntentRequest[i];
            case 25:
                return new TokenRequestOptions[i];
            case 26:
                return new TextRequestOptions[i];
            case 27:
                return new BytesRequestOptions[i];
            case 28:
                return new FlagRequestOptions[i];
            default:
                // Any kind outside 0 to 28 lands here, matching the default branch of
                // createFromParcel.
                return new SaveAccountLinkingTokenRequest[i];
        }
    }
}

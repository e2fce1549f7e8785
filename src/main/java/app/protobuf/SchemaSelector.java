/*
 * Builds a schema over one protobuf default instance, chosen by an integer code and passed to the
 * superclass constructor.
 */
package app.protobuf;

import com.google.protobuf.e0_2;

import app.firestore.proto.TypeEightMessage;
import app.firestore.proto.TypeElevenMessage;
import app.firestore.proto.TypeFiveMessage;
import app.firestore.proto.TypeFourMessage;
import app.firestore.proto.TypeNineMessage;
import app.firestore.proto.TypeSevenMessage;
import app.firestore.proto.TypeSixMessage;
import app.firestore.proto.TypeTenMessage;
import app.firestore.proto.TypeThirteenMessage;
import app.firestore.proto.TypeThreeMessage;
import app.firestore.proto.TypeTwelveMessage;
import app.firestore.proto.TypeTwoMessage;
import app.messages.TypeFifteenMessage;

public final class SchemaSelector extends e0_2 {
    // Picks the message's default instance by its type code.
    public SchemaSelector(int i) {
        // Codes 1 through 15 each select their own instance, with 14 using a different call. Any
        // other code, such as 0, -1 or 16, falls through to SqlTypeFactory's default instance.
        super(i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 9 ? i != 10 ? i != 11 ? i != 12 ? i != 13 ? i != 14 ? i != 15 ? SqlTypeFactory.getDefaultInstance() : TypeFifteenMessage.getDefaultInstance() : com.google.protobuf.e_2.x() : TypeThirteenMessage.getDefaultInstance() : TypeTwelveMessage.getDefaultInstance() : TypeElevenMessage.getDefaultInstance() : TypeTenMessage.getDefaultInstance() : TypeNineMessage.getDefaultInstance() : TypeEightMessage.getDefaultInstance() : TypeSevenMessage.getDefaultInstance() : TypeSixMessage.getDefaultInstance() : TypeFiveMessage.getDefaultInstance() : TypeFourMessage.getDefaultInstance() : TypeThreeMessage.getDefaultInstance() : TypeTwoMessage.getDefaultInstance() : TypeOneMessage.getDefaultInstance());
    }

    /**
     * The second argument is ignored. Code 1 stays 1 and every other value becomes 0, so new
     * SchemaSelector(1, 7) selects TypeOneMessage and new SchemaSelector(3, 7) the SqlTypeFactory
     * default.
     */
    public SchemaSelector(int i, int extra) {
        this(i != 1 ? 0 : 1);
    }
}

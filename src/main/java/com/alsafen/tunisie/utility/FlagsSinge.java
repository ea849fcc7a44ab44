package com.alsafen.tunisie.utility;

/**
 * One road-sign card: CardId names its drawable, Description tells its meaning.
 */
public class FlagsSinge {
    private final String CardId;
    private final String Description;

    public FlagsSinge(String cardId, String description) {
        CardId = cardId;
        Description = description;
    }

    public String getCardId() {
        return CardId;
    }

    public String getDescription() {
        return Description;
    }
}

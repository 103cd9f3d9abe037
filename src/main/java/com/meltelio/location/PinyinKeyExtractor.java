/*
 * Lets a KeyedListMap group strings under their PinyinInitials index letter.
 */
package com.meltelio.location;

class PinyinKeyExtractor implements KeyExtractor<String, String> {
    final PinyinInitials indexer;

    PinyinKeyExtractor(PinyinInitials indexer) {
        this.indexer = indexer;
    }

    @Override
    public String extractKey(String item) {
        return indexer.getInitial(item);
    }
}

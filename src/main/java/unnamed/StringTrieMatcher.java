/*
 * Builds a trie from a set of non-empty, distinct strings and matches the longest of them that
 * begins at a given offset of some text. The constructor inserts each string one character at a
 * time, keeping each node's children sorted by label and found by binary search. compress then
 * collapses single-child chains into multi-character edges. match walks that compressed trie from
 * the root, remembers the last terminal node it reached and hands the matched text to
 * valueExtractor. A failure is returned as an IndexedHolder carrying a supplier.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class StringTrieMatcher implements TokenMatcher {

    public final String nameForError;
    public final TrieNode root;
    public final TaggedHolder valueExtractor;

    public StringTrieMatcher(Collection<String> strings, TaggedHolder valueExtractor, String nameForError) {
        this.valueExtractor = valueExtractor;
        this.nameForError = nameForError;

        this.root = new TrieNode();

        TrieNode root = this.root;

        for (String str : strings) {
            // Empty strings are rejected because they would mark the root itself as terminal.
            if (str.length() <= 0) {
                ThrowHelper.fail("Found an empty string in " + nameForError);
                throw null;
            }

            TrieNode node = root;

            for (char c : str.toCharArray()) {
                int charIndex = -1;

                List<HttpHeader> childList = node.children;
                String charKey = String.valueOf(c);

                int size = childList.size();
                ParcelUtils.checkRange(childList.size(), size);

                // Binary search over the children, which are kept sorted by label
                int lo = 0;
                int hi = size - 1;

                while (lo <= hi) {
                    // The unsigned shift halves lo + hi without going negative when the sum
                    // overflows.
                    int mid = (lo + hi) >>> 1;

                    String key = (String) ((HttpHeader) childList.get(mid)).name;
                    int comparison = CommonUtils2.compare(key, charKey);

                    if (comparison < 0) {
                        lo = mid + 1;
                    } else if (comparison > 0) {
                        hi = mid - 1;
                    } else {
                        charIndex = mid;
                        break;
                    }
                }

                if (charIndex < 0) {

                    // A miss leaves lo at the insertion point. It is negated here and turned back
                    // into lo by -insertionPoint - 1, so children a and c with new char b give lo
                    // 1, insertionPoint -2 and insertion at index 1.
                    int insertionPoint = lo + 1;
                    insertionPoint = -insertionPoint;

                    TrieNode newNode = new TrieNode();
                    String label = String.valueOf(c);
                    HttpHeader newHeader = new HttpHeader(label, newNode);

                    childList.add(-insertionPoint - 1, newHeader);

                    node = newNode;

                } else {

                    HttpHeader childHeader = (HttpHeader) childList.get(charIndex);
                    node = (TrieNode) childHeader.value;
                }
            }

            // Reaching a node that is already terminal means the same string appeared twice.
            if (node.isTerminal) {
                String message = "The string '" + str + "' was passed several times";
                ThrowHelper.fail(message);
                throw null;
            }

            node.isTerminal = true;
        }

        // Runs only after every string is inserted, since a node is only known to have a single
        // child once insertion is complete.
        compress(this.root);
    }

    // Merges every non-terminal node that has a single child into its parent edge, then re-sorts the edges
    public static final void compress(TrieNode trieNode) {

        List<HttpHeader> childList = trieNode.children;

        // Children are compressed first, so a whole chain collapses: for the single string abc, b
        // takes c as bc, then a takes bc as abc.
        for (HttpHeader childHeader : childList) {
            TrieNode childNode = (TrieNode) childHeader.value;
            compress(childNode);
        }

        ArrayList<HttpHeader> newChildList = new ArrayList();

        for (HttpHeader childHeader : childList) {

            String charSeq = (String) childHeader.name;
            TrieNode node = (TrieNode) childHeader.value;

            if (!node.isTerminal) {

                List<HttpHeader> nodeChildren = node.children;

                if (nodeChildren.size() == 1) {

                    HttpHeader newChildHeader = (HttpHeader) CollectionUtils2.single(nodeChildren);

                    String newLabel = (String) newChildHeader.name;
                    TrieNode newNode = (TrieNode) newChildHeader.value;
                    String concatenatedString = StringBuilders.concat(charSeq, newLabel);

                    HttpHeader merged = new HttpHeader(concatenatedString, newNode);
                    newChildList.add(merged);
                    continue;
                }
            }

            newChildList.add(new HttpHeader(charSeq, node));
        }

        // The node's own list is cleared and refilled, so the node keeps the same list object.
        childList.clear();

        Comparator comparator = new SegmentComparator((byte) 9);

        List sorted = CollectionUtils2.sortedWith(newChildList, comparator);
        childList.addAll(sorted);
    }

    @Override
    public Object match(MatchContext matchContext, CharSequence charSequence, int offset) {

        CharSequence matchString = charSequence;

        // The position lives in a Cell, so TrieSupplier receives the same object the walk
        // advanced.
        Cell position = new Cell();
        position.value = offset;

        int lastTerminalPos = -1;

        TrieNode currentNode = this.root;

        Object failure;

        outer:

        while (true) {

            if (position.value > matchString.length()) {
                break;
            }

            // A terminal is recorded before descending, so a shorter string on the path is kept if
            // the walk later stops: with strings a and abc, the text abx matches a.
            if (currentNode.isTerminal) {
                lastTerminalPos = position.value;
            }

            // Sibling labels differ in their first character, so at most one child can match and
            // the first hit is taken.
            for (HttpHeader childHeader : (List<HttpHeader>) currentNode.children) {
                String label = (String) childHeader.name;
                TrieNode childNode = (TrieNode) childHeader.value;
                if (matchString instanceof String) {
                    boolean prefixMatch = StringUtils2.startsWith(position.value, (String) matchString, label, false);
                    if (prefixMatch) {

                        position.value += label.length();
                        currentNode = childNode;
                        continue outer;
                    }
                } else {
                    boolean rangeMatch = StringUtils.regionMatches(matchString, position.value, label, 0, label.length(), false);
                    if (rangeMatch) {

                        position.value += label.length();
                        currentNode = childNode;
                        continue outer;
                    }
                }
            }

            break;
        }

        if (lastTerminalPos != -1) {

            String matched = matchString.subSequence(offset, lastTerminalPos).toString();

            TaggedHolder extractor = this.valueExtractor;
            Object extractedValue = extractor.trySet(matchContext, matched);

            // A null from trySet makes match return the end index of the matched text directly.
            if (extractedValue == null) {
                return lastTerminalPos;
            }

            failure = new ValueSupplier(extractedValue, matched, extractor, (byte) 3);
        } else {
            // No terminal was reached, so the supplier gets this matcher, the text, the offset and
            // the position the walk stopped at.
            failure = new TrieSupplier(this, matchString, offset, position);
        }

        return new IndexedHolder(offset, failure);
    }
}

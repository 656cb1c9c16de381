/*
 * Loads the rule data once through a shared loader, then searches exact, wildcard and exception
 * rules label by label and trims the domain to the prevailing rule plus one label. The first
 * caller to flip loadStarted performs the load; every other caller blocks on the loader's latch. A
 * load failure surfaces as IllegalStateException carrying the stored IOException. Null is returned
 * when the domain is itself a public suffix.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.IDN;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Finds the registrable part of a domain name using the public suffix rules.
 */
public final class PublicSuffixDatabase {
  /**
   * The single-byte label '*' that replaces leading labels during the wildcard search.
   */
  public static final ByteString WILDCARD_LABEL = new ByteString(Arrays.copyOf(new byte[]{42}, 1));
  /**
   * Used when no rule matches, so the last label alone counts as the suffix and the last two
   * labels are returned.
   */
  public static final List PREVAILING_RULE = CollectionUtils2.singletonListOf("*");
  public static final PublicSuffixDatabase DEFAULT_INSTANCE = new PublicSuffixDatabase(new RecognitionRequest((byte) 1));

  public final RecognitionRequest loader;

  public PublicSuffixDatabase(RecognitionRequest loader) {
    this.loader = loader;
  }

  /**
   * Drops one trailing empty label from the split result, so a domain ending in the separator does
   * not gain an extra empty label.
   */
  public static List splitDomain(String domain) {
    List labels = StringUtils.split(domain, new char[]{});
    if (Intrinsics.areEqual(CollectionUtils.lastOrNull(labels), "")) {
      return CollectionUtils.dropLast(labels, 1);
    }

    return labels;
  }

  public final String getEffectiveTldPlusOne(String domain) {
    try {
      String unicodeDomain = IDN.toUnicode(domain);
      List domainLabels = splitDomain(unicodeDomain);
      RecognitionRequest loader = this.loader;
      AtomicBoolean loadStarted = (AtomicBoolean) loader.loadStarted;
      waitForList:
      {
        // Only the thread that wins compareAndSet loads; others fall through to the latch wait.
        if (!loadStarted.get() && loadStarted.compareAndSet(false, true)) {
          int interrupted = 0;
          try {
            // An InterruptedIOException clears the interrupt flag and retries the load; the
            // interruption is remembered and re-asserted once loading ends.
            while (true) {
              try {
                loader.load();
                if (interrupted != 0) {
                  break;
                }
                break waitForList;
              } catch (InterruptedIOException e) {
                Thread.interrupted();
                interrupted = 1;
              } catch (IOException e) {
                // Keeps the failure so the null check on the rule bytes below can attach it as the
                // cause.
                loader.ruleE = e;
                if (interrupted != 0) {
                  break;
                }
                break waitForList;
              }
            }
          } catch (Throwable e) {
            // Restores the swallowed interruption before an unexpected exception propagates.
            if (interrupted != 0) {
              Thread.currentThread().interrupt();
            }
            throw e;
          }
          // Reached only after an interruption was swallowed during loading; the flag is set again
          // here.
          Thread.currentThread().interrupt();
        } else {
          try {
            ((CountDownLatch) loader.loadLatch).await();
          } catch (InterruptedException e) {
            // An interrupted wait restores the flag and continues to the null check below rather
            // than failing here.
            Thread.currentThread().interrupt();
          }
        }
      }

      // Rule bytes still null after loading or waiting means the load failed.
      if ((ByteString) loader.ruleC == null) {
        Throwable failure = new IllegalStateException("Unable to load " + (String) loader.ruleF + " resource.");
        failure.initCause((IOException) loader.ruleE);
        throw failure;
      }

      // Labels are encoded to UTF-8 bytes because the rule searches compare raw bytes.
      int labelsSize = domainLabels.size();
      ByteString[] domainLabelsBytes = new ByteString[labelsSize];
      for (int i = 0; i < labelsSize; i++) {
        ByteString empty = ByteString.EMPTY;
        domainLabelsBytes[i] = ByteStringFactory.encodeUtf8((String) domainLabels.get(i));
      }

      // Tries each start index from 0 upward and stops at the first rule found.
      int i = 0;
      String exactMatch;
      while (true) {
        if (i >= labelsSize) {
          exactMatch = null;
          break;
        }
        ByteString rules = (ByteString) loader.ruleC;
        if (rules == null) {
          Intrinsics.throwUninitializedPropertyAccessException("bytes");
          throw null;
        }
        exactMatch = SuffixSearch.binarySearch(rules, domainLabelsBytes, i);
        if (exactMatch != null) {
          break;
        }
        i++;
      }

      String wildcardMatch;
      wildcardSearch:
      {
        // Each pass marks one more leading label as '*' and searches from that index; for a.b.c it
        // searches *.b.c, then *.c. The array is cloned so the exception search still sees the
        // real labels, and the last label is never replaced.
        if (labelsSize > 1) {
          ByteString[] labelsWithWildcard = (ByteString[]) domainLabelsBytes.clone();
          int lastIndex = labelsWithWildcard.length - 1;
          for (int j = 0; j < lastIndex; j++) {
            labelsWithWildcard[j] = WILDCARD_LABEL;
            ByteString rules = (ByteString) loader.ruleC;
            if (rules == null) {
              Intrinsics.throwUninitializedPropertyAccessException("bytes");
              throw null;
            }
            wildcardMatch = SuffixSearch.binarySearch(rules, labelsWithWildcard, j);
            if (wildcardMatch != null) {
              break wildcardSearch;
            }
          }
        }
        wildcardMatch = null;
      }

      String exceptionMatch;
      exceptionSearch:
      {
        // Exception rules are consulted only when a wildcard rule matched.
        if (wildcardMatch != null) {
          int lastIndex = labelsSize - 1;
          for (int j = 0; j < lastIndex; j++) {
            ByteString exceptionRules = (ByteString) loader.ruleD;
            if (exceptionRules == null) {
              Intrinsics.throwUninitializedPropertyAccessException("exceptionBytes");
              throw null;
            }
            exceptionMatch = SuffixSearch.binarySearch(exceptionRules, domainLabelsBytes, j);
            if (exceptionMatch != null) {
              break exceptionSearch;
            }
          }
        }
        exceptionMatch = null;
      }

      List rule;
      if (exceptionMatch != null) {
        // The '!' prefix marks the chosen rule as an exception for the checks below.
        rule = StringUtils.split("!".concat(exceptionMatch), new char[]{});
      } else if (exactMatch == null && wildcardMatch == null) {
        rule = PREVAILING_RULE;
      } else {
        List wildcardRule = DefaultValues.EMPTY_LIST;
        if (exactMatch != null) {
          rule = StringUtils.split(exactMatch, new char[]{});
        } else {
          rule = wildcardRule;
        }
        if (wildcardMatch != null) {
          wildcardRule = StringUtils.split(wildcardMatch, new char[]{});
        }
        if (rule.size() <= wildcardRule.size()) {
          rule = wildcardRule;
        }
      }

      // A non-exception rule covering every label means the domain is itself a public suffix, with
      // no registrable part.
      if (domainLabels.size() == rule.size() && ((String) rule.get(0)).charAt(0) != '!') {
        return null;
      }

      int labelSize;
      int suffixSize;
      if (((String) rule.get(0)).charAt(0) == '!') {
        labelSize = domainLabels.size();
        suffixSize = rule.size();
      } else {
        labelSize = domainLabels.size();
        suffixSize = rule.size() + 1;
      }

      int firstLabelOffset = labelSize - suffixSize;
      // The offset is applied to the labels of the input as given, not to its Unicode form.
      List originalLabels = splitDomain(domain);
      return SequenceUtil.joinToString(SequenceUtil.drop(new FilteredList(originalLabels, (byte) 0), firstLabelOffset), ".");
    } catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  /**
   * The cast to T is erased at runtime, so the original throwable is thrown as is; the return type
   * only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

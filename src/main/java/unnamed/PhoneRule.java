package unnamed;

/**
 * One country's rule of the phone formatter: the country code's digits, the display pattern that
 * follows the code ('0' and '#' take one digit each) and how many local digits the pattern takes.
 */
public final class PhoneRule implements Comparable<PhoneRule> {
    public final String prefix;
    public final String pattern;
    public final int maxDigits;

    public PhoneRule(String prefix, String pattern) {
        this.prefix = prefix;
        // formatNumber writes "+" and the code itself, so a pattern given with them, like
        // "+375 (00) 000-00-00", keeps only what follows: " (00) 000-00-00".
        String head = "+" + prefix;
        this.pattern = pattern.startsWith(head) ? pattern.substring(head.length()) : pattern;
        int digits = 0;
        for (int i = 0; i < this.pattern.length(); i++) {
            char c = this.pattern.charAt(i);
            if (c == '0' || c == '#') {
                digits++;
            }
        }
        this.maxDigits = digits;
    }

    /**
     * Longer codes sort first, so where two codes both start the digits findRule takes the longer
     * one; codes of equal length sort by their digits.
     */
    @Override
    public int compareTo(PhoneRule other) {
        int byLength = Integer.compare(other.prefix.length(), this.prefix.length());
        return byLength != 0 ? byLength : this.prefix.compareTo(other.prefix);
    }
}

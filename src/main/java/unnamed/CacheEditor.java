package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

/**
 * Formats phone numbers as they are typed: content holds the country rules, extra the country
 * code and owner the trunk prefix.
 */
public final class CacheEditor {

    public final Object content;
    public boolean flag;
    public Object owner;
    public Serializable extra;

    /**
     * Creates a formatter pre-loaded with Belarus (375) and Russia (7) rules.
     */
    public static CacheEditor createDefault() {
        CacheEditor f = new CacheEditor();
        f.addRule("375", "+375 (00) 000-00-00");
        f.addRule("7", "+7 (000) 000-00-00");
        // Only digits are kept, so the country code is "375".
        f.extra = "375".replaceAll("\\D", "");
        // Numbers typed with this trunk prefix get it replaced by the country code, e.g.
        // "80291234567" becomes "375291234567".
        f.owner = "80";
        return f;
    }

    /**
     * Strips all non-digit characters from the input.
     */
    public static String digitsOnly(String s) {
        // The output is never longer than the input, so this size avoids regrowth. A null input
        // throws.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Finds the first country rule (in sorted order) whose prefix starts the digits of the input.
     */
    public PhoneRule findRule(String s) {
        String digits = digitsOnly(s);
        // Digit-free input matches no rule and gives null.
        if (!digits.isEmpty()) {
            ArrayList rules = (ArrayList) this.content;
            int size = rules.size();
            int i = 0;
            // Rules stay sorted by addRule, so that order decides between prefixes that both
            // match.
            while (i < size) {
                Object o = rules.get(i);
                i++;
                PhoneRule rule = (PhoneRule) o;
                if (digits.startsWith(rule.prefix)) {
                    return rule;
                }
            }
        }
        return null;
    }

    /**
     * Normalizes raw phone input to a formatted display string.
     * <p>
     * Behavior:
     * <ul>
     *   <li>Strips all non-digit characters</li>
     *   <li>Applies country code when set and input looks like a
     *       local number (no matching trunk or rule prefix)</li>
     *   <li>Looks up a matching country rule by prefix</li>
     *   <li>Formats digits into the country's pattern</li>
     *   <li>For unknown countries — prepends {@code +} and keeps at most 15 digits</li>
     * </ul>
     *
     * @param raw raw phone input, may contain any characters
     * @return formatted string with {@code +} prefix, ready to display
     */
    public String formatNumber(String raw) {
        String digits = digitsOnly(raw);
        String normalized = normalize(digits);

        // A lone "+" (surrounding spaces ignored) is echoed back; any other digit-free input gives
        // an empty string.
        if (normalized.isEmpty()) {
            if (raw.trim().equals("+")) {
                return "+";
            }
            return "";
        }

        PhoneRule rule = findRule(normalized);

        if (rule == null) {
            // Numbers with no known country keep at most 15 digits.
            int maxLen = 15;
            String trimmed = normalized.length() > maxLen
                    ? normalized.substring(0, maxLen) : normalized;
            return "+" + trimmed;
        }

        String cc = rule.prefix;
        String local = normalized.substring(cc.length());

        int maxLocal = rule.maxDigits;
        if (local.length() > maxLocal) {
            local = local.substring(0, maxLocal);
        }

        // With only the country code typed, no pattern text is added.
        if (local.isEmpty()) {
            return "+" + cc;
        }

        StringBuilder result = new StringBuilder("+" + cc);
        int ri = 0;
        String pat = rule.pattern;

        // Each '0' or '#' takes the next digit and other pattern characters are copied. The loop
        // stops when digits run out, so no literals trail the last digit.
        for (int i = 0; i < pat.length() && ri < local.length(); i++) {
            char pc = pat.charAt(i);
            if (pc == '0' || pc == '#') {
                result.append(local.charAt(ri));
                ri++;
            } else {
                result.append(pc);
            }
        }

        return result.toString();
    }

    /**
     * Adds a formatting rule, replacing any rule with the same prefix.
     *
     * @param prefix  country code digits, e.g. {@code "375"}
     * @param pattern display pattern where {@code 0} and {@code #} are
     *                replaced by remaining digits, e.g.
     *                {@code "+375 (00) 000-00-00"}
     */
    public void addRule(String prefix, String pattern) {
        // The prefix is reduced to digits, so "+375" is stored as "375".
        String clean = prefix.replaceAll("\\D", "");
        ArrayList rules = (ArrayList) this.content;
        // Going backwards keeps removals from shifting entries not yet visited.
        for (int i = rules.size() - 1; i >= 0; i--) {
            if (((PhoneRule) rules.get(i)).prefix.equals(clean)) {
                rules.remove(i);
            }
        }
        rules.add(new PhoneRule(clean, pattern));
        // Sorting fixes the order in which findRule and normalize test prefixes.
        Collections.sort(rules);
    }

    /**
     * Normalizes digits to international format.
     * A leading trunk prefix is replaced by the country code; digits
     * that match no trunk or rule prefix get the country code prepended.
     *
     * @param digits digits only, no + prefix
     * @return digits with country code prepended if local,
     * otherwise unchanged
     */
    public String normalize(String digits) {
        // With no country code set, digits pass through unchanged.
        if ((String) extra == null || digits.isEmpty()) {
            return digits;
        }
        String trunk = (String) this.owner;
        if (trunk != null
                && digits.startsWith(trunk)) {
            return (String) extra + digits.substring(trunk.length());
        }
        // Input that may still grow into the trunk prefix, like "8", is left alone.
        if (trunk != null
                && trunk.startsWith(digits)) {
            return digits;
        }
        ArrayList rules = (ArrayList) this.content;
        int size = rules.size();
        int i = 0;
        while (i < size) {
            Object o = rules.get(i);
            i++;
            String prefix = ((PhoneRule) o).prefix;
            // Digits that match a rule, or may still grow into one ("3" against "375"), are
            // already international.
            if (digits.startsWith(prefix)
                    || prefix.startsWith(digits)) {
                return digits;
            }
        }
        // Anything else is taken as local, e.g. "291234567" becomes "375291234567".
        return TextUtil.concat(new StringBuilder(), (String) extra, digits);
    }

    public CacheEditor() {
        content = new ArrayList<>();
        // The rule list starts empty and no country code is set, so normalize passes digits
        // through.
        flag = true;
    }
}

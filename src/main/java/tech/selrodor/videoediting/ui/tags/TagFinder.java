/*
 * Collects a Range for each regex match in the text.
 */
package tech.selrodor.videoediting.ui.tags;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TagFinder {
    static List<Range> findMatches(String text, String pattern) {
        List<Range> rangesList = new ArrayList<>();
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(text);
        // After each match, the first marker matching \{!\d!\} is removed and the search restarts
        // from the beginning. Offsets therefore count characters with the markers from earlier
        // rounds already removed, and each start is one less than the match start.
        while (matcher.find()) {
            text = text.replaceFirst("\\{!\\d!\\}", "");
            Range range = Range.of(matcher.start() - 1, matcher.end());
            rangesList.add(range);
            compiledPattern = Pattern.compile(pattern);
            matcher = compiledPattern.matcher(text);
        }
        return rangesList;
    }
}

/*
 * Computes schedule bounds over a graph of dependency nodes, each belonging to a segment.
 * computeLatestStart walks dependencies backwards and keeps the minimum; computeEarliestFinish
 * mirrors it forwards and keeps the maximum. Both recurse only into dependencies in a different
 * segment. When the node is its segment's boundary node, they also cross the segment's length to
 * the opposite node.
 */
package unnamed;

import java.util.ArrayList;

public final class SlackCalculator {
    public Segment graph;
    public ArrayList items;

    /**
     * Returns the smallest time reachable from finishTime. If no branch lowers it, finishTime
     * itself is returned.
     */
    public static long computeLatestStart(
            DependencyNode task,
            long finishTime) {
        Segment g =
                task.segment;
        ArrayList<Dependency> links =
                task.dependencies;

        // Nodes in a group segment add no constraint, so the input time is returned unchanged.
        if (g instanceof GroupSegment) {
            return finishTime;
        }

        long result = finishTime;
        int count = links.size();

        for (int i = 0; i < count; i++) {
            Dependency lnk = links.get(i);

            if (lnk instanceof DependencyNode) {
                DependencyNode ts = (DependencyNode) lnk;

                // Dependencies inside the same segment are skipped. Only cross-segment links
                // recurse, each shifted by that node's margin.
                if (ts.segment != g) {
                    long sub = computeLatestStart(
                            ts,
                            finishTime + ts.margin);
                    result = Math.min(result, sub);
                }
            }
        }

        // from the segment's end node, step back over its length to the start node
        DependencyNode fs = g.end;
        DependencyNode fe = g.start;

        // Example: finishTime 100, segment length 30, start margin 5. The limit is 70, the start
        // node is searched from 70, and the result is capped at 65.
        if (task == fs) {
            long limit =
                    finishTime - g.length();
            long sub = computeLatestStart(fe, limit);
            result = Math.min(result, sub);
            result = Math.min(
                    result,
                    limit - fe.margin);
        }
        return result;

    }

    /**
     * Returns the largest time reachable from startTime. If no branch raises it, startTime itself
     * is returned.
     */
    public static long computeEarliestFinish(
            DependencyNode task,
            long startTime) {
        Segment g =
                task.segment;
        ArrayList<Dependency> links =
                task.dependencies;

        if (g instanceof GroupSegment) {
            return startTime;
        }

        long result = startTime;
        int count = links.size();

        for (int i = 0; i < count; i++) {
            Dependency lnk = links.get(i);

            if (lnk instanceof DependencyNode) {
                DependencyNode ts = (DependencyNode) lnk;

                // Same-segment links are skipped here as well, so recursion only follows links
                // that leave the segment.
                if (ts.segment != g) {
                    long sub = computeEarliestFinish(
                            ts,
                            startTime + ts.margin);
                    result = Math.max(
                            result, sub
                    );
                }
            }
        }

        // from the segment's start node, step forward over its length to the end node
        DependencyNode fs = g.start;
        DependencyNode fe = g.end;

        // Example: startTime 10, length 30, end margin 5. The end node is searched from 40, and
        // the result is at least 35.
        if (task == fs) {
            long limit =
                    startTime + g.length();
            long sub = computeEarliestFinish(
                    fe, limit);
            result = Math.max(
                    result, sub
            );
            result = Math.max(
                    result,
                    limit - fe.margin);
        }
        return result;

    }
}

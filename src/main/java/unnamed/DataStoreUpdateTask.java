package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;

public final class DataStoreUpdateTask extends AbstractTask implements SuspendFunction {
  public final Object extra;
  public final Object payload;
  public final byte state;

  public DataStoreUpdateTask(Object payload, Object extra, byte state) {
    super(1);
    this.state = state;
    this.payload = payload;
    this.extra = extra;
  }

  @Override
  public final Object invoke(Object result) {
    // state selects the job: 0 releases an editor, 1 runs a migration, and any other value cancels
    // pending updates.
    switch (this.state) {
      case 0:
        ((IOException) result).getClass();
        // Throws if result is null or not an IOException.
        DataStoreImpl dataStoreImpl = (DataStoreImpl) this.payload;
        CacheEditor editor = (CacheEditor) this.extra;
        // The editor is released under the store's lock.
        synchronized (dataStoreImpl) {
          editor.release();
        }
        return UnitResult.INSTANCE;
      case 1:
        UnitResult unit = UnitResult.INSTANCE;
        File file = (File) this.payload;
        String newFileName = (String) result;
        // The migration runs only when the reported name matches this file.
        if (Strings.equal(newFileName, file.getName())) {
          MigrationRunner runner = (MigrationRunner) this.extra;
          Object updated = runner.run(unit);
          if (!(updated instanceof ChannelMarker)) {
            UnitResult unitResult = (UnitResult) updated;
          } else {
            Object channelValue = ((ChannelResult) BaseIntentHandler2.runBlocking(new MigrationTask(runner, null, (byte) 2))).value;
          }
        }
        return unit;
      default:
        UnitResult unit1 = UnitResult.INSTANCE;
        Throwable cause = (Throwable) result;
        ((CancellableJob) this.payload).cancel(cause);
        ChannelBase channel = (ChannelBase) ((StatusDialogBinding) this.extra).channel;
        channel.closeOrCancel(cause, false);
        UnitResult loopResult;
        // fail every queued update still waiting in the channel
        do {
          channel.getClass();
          Object obj = ChannelResult.EMPTY;
          Unsafe unsafe = UnsafeHolder.UNSAFE;
          long sendersCounter = unsafe.getLongVolatile(channel, ChannelBase.sendersOffset);
          long receiversCounter = unsafe.getLongVolatile(channel, ChannelBase.receiversOffset);
          attempt: {
            Object proc;
            if (!channel.isCompleted(receiversCounter, true)) {
              // The top four bits of the counter hold flags and are masked off before comparing.
              // Waiters are sought only while the masked counter is ahead of sendersCounter.
              if (sendersCounter < (receiversCounter & 0xfffffffffffffffL)) {
                ChannelWaiter resumer = ChannelConstants.NO_WAITER;
                Segment head = (Segment) unsafe.getObjectVolatile(channel, ChannelBase.headOffset);
                while (true) {
                  if (channel.isClosedForSend()) {
                    Throwable sendException = channel.getSendException();
                    proc = new ClosedCause(sendException);
                    break;
                  }
                  // Each attempt claims a fresh global cell index.
                  long j = ChannelBase.sendersUpdater.getAndIncrement(channel);
                  long SEGMENT_SIZE = ChannelConstants.SEGMENT_SIZE;
                  // The index splits into segment and cell. With SEGMENT_SIZE 32, j = 70 gives
                  // segment 2, cell 6.
                  long id = (j) / SEGMENT_SIZE;
                  int i = (int) ((j) % SEGMENT_SIZE);
                  Segment s;
                  if (head.id != id) {
                    s = channel.findSegmentSend(id, head);
                    if (s == null) {
                      // No segment for this index, so claim another index and retry.
                      continue;
                    }
                  } else {
                    s = head;
                  }
                  proc = channel.updateCellSend(s, i, j, resumer);
                  if (proc == ChannelConstants.DONE) {
                    SelectInstance selectInstance = resumer instanceof SelectInstance ?
                        (SelectInstance) resumer : null;
                    if (selectInstance != null) {
                      selectInstance.cancelCell(s, i);
                    }
                    channel.onSent(j);
                    s.cleanup();
                    break attempt;
                  }
                  if (proc == ChannelConstants.RETRY) {
                    // A cell that receivers have already passed is released before retrying.
                    if (j < channel.getReceivers()) {
                      s.release();
                    }
                    head = s;
                    continue;
                  } else if (proc != ChannelConstants.FAILED) {
                    s.release();
                    break;
                  } else {
                    Preconditions.checkState("unexpected");
                    obj = null;
                    break attempt;
                  }
                }
                obj = proc;
              }
            } else {
              Throwable sendException = channel.getSendException();
              proc = new ClosedCause(sendException);
              obj = proc;
            }
          }
          // A marker means no waiter was found. obj becomes null, which ends the loop.
          if (obj instanceof ChannelMarker) {
            obj = null;
          }
          if (obj != null) {
            CancellableContinuation continuation =
                ((SuspendedWaiter) obj).continuation;
            // Waiters fail with the given cause, or with a generic cancellation when there is
            // none.
            Throwable cancellation = cause != null ? cause :
                new CancellationException("DataStore scope was cancelled before updateData " +
                    "could complete");

            continuation.resumeWith(new ResumeFailure(cancellation, false));
            loopResult = unit1;
          } else {
            loopResult = null;
          }
        } while (loopResult != null);
        return unit1;
    }
  }
}

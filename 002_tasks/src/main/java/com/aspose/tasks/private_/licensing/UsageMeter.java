/*
 * Accumulates metered usage, as a BigDecimal amount and a unit count, in one shared instance while
 * a metered licence is active, and decides when to start a background licence refresh. Each
 * counter and the last-flush time has its own lock, so adds from concurrent threads are not lost.
 * Each add checks the elapsed time and the new total to decide whether to start a FlushThread, and
 * the drain methods read and zero a counter under its lock.
 */
package com.aspose.tasks.private_.licensing;

import java.math.BigDecimal;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class UsageMeter {
   private static UsageMeter instance = new UsageMeter();
   private BigDecimal pendingAmount;
   private long pendingUnits;
   private Lock unitsLock;
   private Lock amountLock;
   private long lastFlush;
   private Lock timeLock;
   private final BigDecimal amountThreshold;
   private final long minUnits;
   private final long minElapsedMillis;
   private final long flushIntervalMillis;
   long lastSent;
   int sendCount;
   Lock sendLock;
   long lastTrigger;
   Lock triggerLock;

   private UsageMeter() {
      this.pendingAmount = BigDecimal.ZERO;
      this.pendingUnits = 0L;
      this.unitsLock = new ReentrantLock();
      this.amountLock = new ReentrantLock();
      this.lastFlush = 0L;
      this.timeLock = new ReentrantLock();
      // An amount above 100 or more than 5 units triggers a flush once over 5 seconds have passed.
      // Any add triggers one after 12 hours, which is 43,200,000 ms.
      this.amountThreshold = new BigDecimal(100);
      this.minUnits = 5L;
      this.minElapsedMillis = 5000L;
      this.flushIntervalMillis = 43200000L;
      this.lastSent = -1L;
      this.sendCount = 0;
      this.sendLock = new ReentrantLock();
      this.lastTrigger = -1L;
      this.triggerLock = new ReentrantLock();
   }

   public static UsageMeter getInstance() {
      return instance;
   }

   /** Whether a metered licence is active, so that usage is counted. */
   public static boolean isLicensed() {
      return MeteredLicense.checkStatus() != 0;
   }

   private long getLastFlush() {
      this.timeLock.lock();

      long value;
      try {
         value = this.lastFlush;
      } finally {
         this.timeLock.unlock();
      }

      return value;
   }

   private void setLastFlush(long value) {
      this.timeLock.lock();

      try {
         this.lastFlush = value;
      } finally {
         this.timeLock.unlock();
      }

   }

   public void addAmount(BigDecimal amount) {
      this.addAmount(amount, true);
   }

   void addAmount(BigDecimal amount, boolean allowFlush) {
      if(MeteredLicense.checkStatus() != 0) {
         this.amountLock.lock();

         BigDecimal total;
         try {
            this.pendingAmount = this.pendingAmount.add(amount);
            total = this.pendingAmount;
         } finally {
            this.amountLock.unlock();
         }

         if(allowFlush) {
            long now = System.currentTimeMillis();
            long last = this.getLastFlush();
            boolean flush = false;
            // lastFlush starts at 0, so the first add after startup sees a huge elapsed time and
            // flushes at once. Example: a total of 150 added 6 seconds after the last flush gives
            // 150 > 100 and 6000 > 5000, so a flush starts.
            long elapsed = now - last;
            if(elapsed > this.flushIntervalMillis) {
               flush = true;
            } else if(elapsed > this.minElapsedMillis && total.compareTo(this.amountThreshold) > 0) {
               flush = true;
            }

            // The refresh runs on a new thread so the caller is not held up, and lastFlush is set
            // to the current time right after the thread starts.
            if(flush) {
               (new UsageMeter.FlushThread()).start();
               this.setLastFlush(System.currentTimeMillis());
            }
         }

      }
   }

   public void addUnits(long units) {
      this.addUnits(units, true);
   }

   void addUnits(long units, boolean allowFlush) {
      if(MeteredLicense.checkStatus() != 0) {
         long delta = 0L;
         this.unitsLock.lock();

         long total;
         try {
            delta += units;
            this.pendingUnits += delta;
            total = this.pendingUnits;
         } finally {
            this.unitsLock.unlock();
         }

         if(allowFlush) {
            long now = System.currentTimeMillis();
            long last = this.getLastFlush();
            boolean flush = false;
            long elapsed = now - last;
            if(elapsed > this.flushIntervalMillis) {
               flush = true;
            } else if(elapsed > this.minElapsedMillis && total > this.minUnits) {
               flush = true;
            }

            if(flush) {
               (new UsageMeter.FlushThread()).start();
               this.setLastFlush(System.currentTimeMillis());
            }
         }

      }
   }

   /**
    * Returns the amount gathered since the last drain and zeroes it in one locked step. An add
    * running at the same moment lands either in this result or in the next one.
    */
   BigDecimal drainAmount() {
      this.amountLock.lock();

      BigDecimal value;
      try {
         value = this.pendingAmount;
         this.pendingAmount = BigDecimal.ZERO;
      } finally {
         this.amountLock.unlock();
      }

      return value;
   }

   long drainUnits() {
      long value = 0L;
      this.unitsLock.lock();

      try {
         value = this.pendingUnits;
         this.pendingUnits = 0L;
      } finally {
         this.unitsLock.unlock();
      }

      return value;
   }

   /**
    * Runs the licence refresh off the calling thread and does nothing when no licence instance
    * exists.
    */
   private class FlushThread extends Thread {
      @Override
      public void run() {
         MeteredLicense license = MeteredLicense.getInstance();
         if(license != null) {
            license.refresh();
         }

      }
   }
}

/*
 * Maps a 16-bit record type code to the object that processes records of that type. A static map
 * is filled once, when the class is initialised, and is only read after that. lookup is the single
 * entry point: it queries the map and falls back to one shared do-nothing handler when the code is
 * absent, so callers never receive null. A handler object is created once per code, so every
 * lookup for the same code returns that same instance and any state it holds is shared by all
 * callers.
 */
package com.aspose.tasks.private_.handlers;

import com.aspose.tasks.private_.recordhandlers.Record4008Handler;
import com.aspose.tasks.private_.recordhandlers.Record4009Handler;
import com.aspose.tasks.private_.recordhandlers.Record400AHandler;
import com.aspose.tasks.private_.recordhandlers.Record400BHandler;
import com.aspose.tasks.private_.recordhandlers.Record400CHandler;
import com.aspose.tasks.private_.recordhandlers.Record400DHandler;
import com.aspose.tasks.private_.recordhandlers.Record400EHandler;
import com.aspose.tasks.private_.recordhandlers.Record400FHandler;
import com.aspose.tasks.private_.recordhandlers.Record4010Handler;
import com.aspose.tasks.private_.recordhandlers.Record4011Handler;
import com.aspose.tasks.private_.recordhandlers.Record4012Handler;
import com.aspose.tasks.private_.recordhandlers.Record4013Handler;
import com.aspose.tasks.private_.recordhandlers.Record4014Handler;
import com.aspose.tasks.private_.recordhandlers.Record4015Handler;
import com.aspose.tasks.private_.recordhandlers.Record4016Handler;
import com.aspose.tasks.private_.recordhandlers.Record4017Handler;
import com.aspose.tasks.private_.recordhandlers.Record4018Handler;
import com.aspose.tasks.private_.recordhandlers.Record4019Handler;
import com.aspose.tasks.private_.recordhandlers.Record401AHandler;
import com.aspose.tasks.private_.recordhandlers.Record401BHandler;
import com.aspose.tasks.private_.recordhandlers.Record401CHandler;
import com.aspose.tasks.private_.recordhandlers.Record401DHandler;
import com.aspose.tasks.private_.recordhandlers.Record401EHandler;
import com.aspose.tasks.private_.recordhandlers.Record401FHandler;
import com.aspose.tasks.private_.recordhandlers.Record4020Handler;
import com.aspose.tasks.private_.recordhandlers.Record4021Handler;
import com.aspose.tasks.private_.recordhandlers.Record4022Handler;
import com.aspose.tasks.private_.recordhandlers.Record4023Handler;
import com.aspose.tasks.private_.recordhandlers.Record4024Handler;
import com.aspose.tasks.private_.recordhandlers.Record4025Handler;
import com.aspose.tasks.private_.recordhandlers.Record4026Handler;
import com.aspose.tasks.private_.recordhandlers.Record4027Handler;
import com.aspose.tasks.private_.recordhandlers.Record4028Handler;
import com.aspose.tasks.private_.recordhandlers.Record4029Handler;
import com.aspose.tasks.private_.recordhandlers.Record402AHandler;
import com.aspose.tasks.private_.recordhandlers.Record402BHandler;
import com.aspose.tasks.private_.recordhandlers.Record402CHandler;
import com.aspose.tasks.private_.recordhandlers.Record402DHandler;
import com.aspose.tasks.private_.recordhandlers.Record402EHandler;
import com.aspose.tasks.private_.recordhandlers.Record402FHandler;
import com.aspose.tasks.private_.recordhandlers.Record4030Handler;
import com.aspose.tasks.private_.recordhandlers.Record4031Handler;
import com.aspose.tasks.private_.recordhandlers.Record4032Handler;
import com.aspose.tasks.private_.recordhandlers.Record4033Handler;
import com.aspose.tasks.private_.recordhandlers.Record4034Handler;
import com.aspose.tasks.private_.recordhandlers.Record4035Handler;
import com.aspose.tasks.private_.recordhandlers.Record4036Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each record type code to its concrete {@link RecordHandler} implementation.
 * Codes without an entry get the shared {@link NoOpHandler}.
 */
public class HandlerRegistry {

    /**
     * Keys are boxed Short values. A lookup through this map must therefore pass a Short, because
     * an Integer with the same numeric value is not equal to a Short and would never match.
     */
    private static Map<Short,RecordHandler> handlers = new HashMap<>();

    /**
     * One instance serves every unregistered code. That works because its handle method has an
     * empty body and keeps no state between calls.
     */
    private static NoOpHandler defaultHandler = new NoOpHandler();

    // Registers the handler for each record type code
    static {
        // The block registers 47 entries, one for every code from 0x4008 to 0x4036 inclusive, and
        // no code appears twice. The listing order has no effect, because a HashMap keeps no order
        // and each key is put once. Each value fits in a short without changing sign; for example,
        // 0x4035 is 16437. A second put for an existing key would silently replace the earlier
        // handler.
        handlers.put((short) 0x4035, new Record4035Handler());
        handlers.put((short) 0x4031, new Record4031Handler());
        handlers.put((short) 0x4033, new Record4033Handler());
        handlers.put((short) 0x4032, new Record4032Handler());
        handlers.put((short) 0x4034, new Record4034Handler());
        handlers.put((short) 0x4009, new Record4009Handler());
        handlers.put((short) 0x4012, new Record4012Handler());
        handlers.put((short) 0x4019, new Record4019Handler());
        handlers.put((short) 0x4017, new Record4017Handler());
        handlers.put((short) 0x4018, new Record4018Handler());
        handlers.put((short) 0x4036, new Record4036Handler());
        handlers.put((short) 0x400F, new Record400FHandler());
        handlers.put((short) 0x401A, new Record401AHandler());
        handlers.put((short) 0x401B, new Record401BHandler());
        handlers.put((short) 0x400D, new Record400DHandler());
        handlers.put((short) 0x4015, new Record4015Handler());
        handlers.put((short) 0x4011, new Record4011Handler());
        handlers.put((short) 0x400B, new Record400BHandler());
        handlers.put((short) 0x401C, new Record401CHandler());
        handlers.put((short) 0x4016, new Record4016Handler());
        handlers.put((short) 0x400E, new Record400EHandler());
        handlers.put((short) 0x4014, new Record4014Handler());
        handlers.put((short) 0x4010, new Record4010Handler());
        handlers.put((short) 0x400C, new Record400CHandler());
        handlers.put((short) 0x400A, new Record400AHandler());
        handlers.put((short) 0x4013, new Record4013Handler());
        handlers.put((short) 0x4008, new Record4008Handler());
        handlers.put((short) 0x401E, new Record401EHandler());
        handlers.put((short) 0x4023, new Record4023Handler());
        handlers.put((short) 0x4024, new Record4024Handler());
        handlers.put((short) 0x4021, new Record4021Handler());
        handlers.put((short) 0x4022, new Record4022Handler());
        handlers.put((short) 0x401D, new Record401DHandler());
        handlers.put((short) 0x4020, new Record4020Handler());
        handlers.put((short) 0x401F, new Record401FHandler());
        handlers.put((short) 0x4027, new Record4027Handler());
        handlers.put((short) 0x4028, new Record4028Handler());
        handlers.put((short) 0x4029, new Record4029Handler());
        handlers.put((short) 0x4026, new Record4026Handler());
        handlers.put((short) 0x4025, new Record4025Handler());
        handlers.put((short) 0x402C, new Record402CHandler());
        handlers.put((short) 0x402B, new Record402BHandler());
        handlers.put((short) 0x402F, new Record402FHandler());
        handlers.put((short) 0x402E, new Record402EHandler());
        handlers.put((short) 0x4030, new Record4030Handler());
        handlers.put((short) 0x402A, new Record402AHandler());
        // Any code outside 0x4008 to 0x4036 has no entry here, so it resolves to defaultHandler.
        // To give such a code real handling, add a put in this block; lookup needs no change.
        handlers.put((short) 0x402D, new Record402DHandler());
    }

    /**
     * Returns the {@link RecordHandler} registered for the given record type code,
     * or the shared {@link NoOpHandler} if none is registered.
     *
     * @param function the record type code
     * @return the matching handler; never {@code null}
     */
    public static RecordHandler lookup(short function) {
        // The short parameter is autoboxed to Short before the get call, so its type matches the
        // keys stored above. For example, lookup((short) 0x4008) finds the Record4008Handler
        // registered in the static block.
        RecordHandler handler = handlers.get(function);
        // A null from get means the code is not registered. It is replaced by the shared no-op
        // handler, so lookup((short) 0x4037) returns defaultHandler, and calling handle on it does
        // nothing.
        return handler != null ? handler : defaultHandler;
    }
}

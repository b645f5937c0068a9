/*
 * Holds the state of one TLS connection for either side: the protocol flags, session id, client
 * and server randoms, master secret, write keys, IVs, MAC buffers, record buffer, handshake hash,
 * compression state and four cipher-state slots. negotiateVersion narrows the flags to the peer's
 * version and loads matching cipher suites, choosing the side by checking for ServerContext.
 * rotateCipherStates and rotatePendingStates move cipher states between the current and pending
 * slots. reset discards handshake data and calls clearSecrets, which zeroes key material in place
 * before dropping it.
 */
package com.aspose.tasks.private_.tls;

import com.aspose.tasks.private_.ms.core.System.Security.Protocol.Tls.TlsException;
import com.aspose.tasks.exceptions.NotSupportedException;
import com.aspose.tasks.private_.ms.core.System.Security.Protocol.Tls.Alert;
import com.aspose.tasks.private_.o.RandomSource;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

public abstract class TlsContext
{
	/**
	 * Closed flag.
	 * 
	 */
	private boolean closed;

	public boolean isClosed()
	{
		return this.closed;
	}
	
	public void setClosed(boolean value)
	{
		this.closed = value;
	}
	
	/**
	 * Resumed flag.
	 * 
	 */
	private boolean resumed;

	public boolean isResumed()
	{
		return this.resumed;
	}
	
	public void setResumed(boolean value)
	{
		this.resumed = value;
	}
	
	/**
	 * Flags 0xc0 or 0xc0000000 select protocol 0xc0, flag 0x30 selects protocol 0x30.
	 */
	public int getSecurityProtocol()
	{
		// Every bit of a group must be set, and the 0xc0 group is tested first, so flags holding
		// both groups report 0xc0. Example: 0xf0 gives 0xc0, flags with all of 0xc0000000 set give
		// 0xc0, and 0x10 throws.
		if ((protocolFlags & 0xc0) == 0xc0
			|| (protocolFlags & 0xc0000000) == 0xc0000000)
		{
			return 0xc0;
		}

		if ((protocolFlags & 0x30) == 0x30)
		{
			return 0x30;
		}

		throw new NotSupportedException("Unsupported security protocol type");
	}
	
	/**
	 * Protocol flags that turned on.
	 * 
	 */
	private int protocolFlags;

	public void setProtocolFlags(int value)
	{
		this.protocolFlags = value;
	}
	
	public int getProtocolFlags()
	{
		return this.protocolFlags;
	}

	public short getProtocolVersion()
	{
		// getSecurityProtocol only returns 0xc0 or 0x30, or throws, so the result here is 0x0301
		// or 0x0300.
		switch (getSecurityProtocol())
		{
			case 0xc0000000:
				return (short)0x0301;

			case 0xc0:
				return (short)0x0301;

			case 0x30:
				return (short)0x0300;

			default:
			{
				throw new NotSupportedException("Unsupported security protocol type");
			}
		}
	}
	
	/**
	 * Session ID.
	 * 
	 */
	private byte[] sessionId;

	public byte[] getSessionId()
	{
		return this.sessionId;
	}
	
	public void setSessionId(byte[] value)
	{
		this.sessionId = value;
	}
	
	/**
	 * Buffer offset.
	 * 
	 */
	private int bufferOffset;

	public int getBufferOffset()
	{
		return this.bufferOffset;
	}
	
	public void setBufferOffset(int value)
	{
		this.bufferOffset = value;
	}
	
	/**
	 * Record buffer.
	 * 
	 */
	private MemoryStream recordBuffer;

	public MemoryStream getRecordBuffer()
	{
		return this.recordBuffer;
	}

	/**
	 * Handshake hash.
	 * 
	 */
	private HandshakeHash handshakeHash;

	public HandshakeHash getHandshakeHash()
	{
		return this.handshakeHash;
	}
	
	/**
	 * Current cipher state.
	 * 
	 */
	private CipherState readCipherState;
	/**
	 * Current cipher state.
	 * 
	 */
	private CipherState writeCipherState;
	/**
	 * Pending cipher state.
	 * 
	 */
	private CipherState pendingReadState;
	/**
	 * Pending cipher state.
	 * 
	 */
	private CipherState pendingWriteState;
	
	/**
	 * Alert.
	 * 
	 */
	private Alert alert;

	public Alert getAlert()
	{
		return this.alert;
	}
	
	public void setAlert(Alert value)
	{
		this.alert = value;
	}
	
	/**
	 * Alert level.
	 * 
	 */
	private byte alertLevel;

	public byte getAlertLevel()
	{
		return this.alertLevel;
	}
	
	public void setAlertLevel(byte value)
	{
		this.alertLevel = value;
	}
	
	/**
	 * Epoch.
	 * 
	 */
	private int epoch;

	public int getEpoch()
	{
		return this.epoch;
	}
	
	public void setEpoch(int value)
	{
		this.epoch = value;
	}
	
	/**
	 * Secure renegotiation.
	 * 
	 */
	private boolean secureRenegotiation;

	public boolean isSecureRenegotiation()
	{
		return this.secureRenegotiation;
	}
	
	public void setSecureRenegotiation(boolean value)
	{
		this.secureRenegotiation = value;
	}
	
	/**
	 * Handshake complete.
	 * 
	 */
	private boolean handshakeComplete;

	public boolean isHandshakeComplete()
	{
		return this.handshakeComplete;
	}
	
	public void setHandshakeComplete(boolean value)
	{
		this.handshakeComplete = value;
	}
	
	/**
	 * Compression state.
	 * 
	 */
	private CompressionState compressionState;

	public CompressionState getCompressionState()
	{
		return this.compressionState;
	}
	
	/**
	 * Sequence number.
	 * 
	 */
	private long recordSequence;

	public long getRecordSequence()
	{
		return this.recordSequence;
	}
	
	public void setRecordSequence(long value)
	{
		this.recordSequence = value;
	}
	
	/**
	 * Received records.
	 * 
	 */
	private long receivedRecords;

	public long getReceivedRecords()
	{
		return this.receivedRecords;
	}
	
	public void setReceivedRecords(long value)
	{
		this.receivedRecords = value;
	}
	
	/**
	 * Client random.
	 * 
	 */
	private byte[] clientRandom;

	public byte[] getClientRandom()
	{
		return this.clientRandom;
	}
	
	public void setClientRandom(byte[] value)
	{
		this.clientRandom = value;
	}
	
	/**
	 * Server random.
	 * 
	 */
	private byte[] serverRandom;

	public byte[] getServerRandom()
	{
		return this.serverRandom;
	}
	
	public void setServerRandom(byte[] value)
	{
		this.serverRandom = value;
	}
	
	/**
	 * Master secret.
	 * 
	 */
	private byte[] masterSecret;

	public byte[] getMasterSecret()
	{
		return this.masterSecret;
	}
	
	public void setMasterSecret(byte[] value)
	{
		this.masterSecret = value;
	}
	
	/**
	 * Client write key buffer.
	 * 
	 */
	private byte[] clientWriteKey;

	public byte[] getClientWriteKey()
	{
		return this.clientWriteKey;
	}
	
	public void setClientWriteKey(byte[] value)
	{
		this.clientWriteKey = value;
	}
	
	/**
	 * Server write key buffer.
	 * 
	 */
	private byte[] serverWriteKey;

	public byte[] getServerWriteKey()
	{
		return this.serverWriteKey;
	}
	
	public void setServerWriteKey(byte[] value)
	{
		this.serverWriteKey = value;
	}
	
	/**
	 * Client write IV buffer.
	 * 
	 */
	private byte[] clientWriteIv;

	public byte[] getClientWriteIv()
	{
		return this.clientWriteIv;
	}
	
	public void setClientWriteIv(byte[] value)
	{
		this.clientWriteIv = value;
	}
	
	/**
	 * Server write IV buffer.
	 * 
	 */
	private byte[] serverWriteIv;

	public byte[] getServerWriteIv()
	{
		return this.serverWriteIv;
	}
	
	public void setServerWriteIv(byte[] value)
	{
		this.serverWriteIv = value;
	}
	
	/**
	 * Client MAC buffer.
	 * 
	 */
	private byte[] clientMac;

	public byte[] getClientMac()
	{
		return this.clientMac;
	}
	
	public void setClientMac(byte[] value)
	{
		this.clientMac = value;
	}
	
	/**
	 * Server MAC buffer.
	 * 
	 */
	private byte[] serverMac;

	public byte[] getServerMac()
	{
		return this.serverMac;
	}
	
	public void setServerMac(byte[] value)
	{
		this.serverMac = value;
	}
	
	/**
	 * The random number generator.
	 * 
	 */
	private RandomSource random;

	/**
	 * Cipher suites for the negotiated protocol.
	 * 
	 */
	private CipherSuites cipherSuites;

	public CipherSuites getCipherSuites()
	{
		return this.cipherSuites;
	}

	public void setCipherSuites(CipherSuites value)
	{
		this.cipherSuites = value;
	}

	public TlsContext(int protocolFlags)
	{
		// Cipher states stay null until first requested, and cipherSuites stays null until
		// negotiateVersion sets it.
		setProtocolFlags(protocolFlags);
		this.bufferOffset = 0;
		this.recordBuffer = new MemoryStream();
		this.handshakeHash = new HandshakeHash();
		this.compressionState = new CompressionState();
		this.sessionId = null;
		this.epoch = 0;
		this.random = RandomSource.getInstance();
	}

	/**
	 * Current Unix time.
	 * 
	 */
	public int getGmtUnixTime()
	{
		// Ticks are read in UTC, a fixed tick offset is subtracted, the difference is divided by
		// 10000000, and the long is narrowed to int through TypeUtil.toInt.
		long fileTime = (DateTimeValue.now().toUniversalTime().getTicks() - 621355968000000000L) / 10000000L;
		return TypeUtil.toInt((long)fileTime, 11);
	}

	/**
	 * Randoms the bytes.
	 * 
	 */
	/**
	 * The length.
	 * 
	 */
	public byte[] randomBytes(int length)
	{
		// A length of 0 yields an empty array; a negative length throws NegativeArraySizeException
		// before the random source is used.
		byte[] bytes = new byte[length];
		this.random.nextBytes(bytes);
		return bytes;
	}

	/**
	 * Reset of all handshake information.
	 */
	public void reset()
	{
		// Restores the same starting values as the constructor; protocol flags, the random source,
		// cipher suites and cipher states are left as they are.
		this.bufferOffset = 0;
		this.recordBuffer = new MemoryStream();
		this.handshakeHash = new HandshakeHash();
		this.compressionState = new CompressionState();
		this.sessionId = null;
		this.epoch = 0;

		clearSecrets();
	}

	/**
	 * Clears the secrets.
	 */
	public void clearSecrets()
	{
		// Each buffer is zeroed in place before its field is nulled; the getters and setters pass
		// the array itself, so any caller still holding that array also sees zeros. sessionId is
		// not cleared here, but reset nulls it.
		if (this.serverWriteKey != null)
		{
			ArrayHelper.clear(this.serverWriteKey, 0, this.serverWriteKey.length);
			this.serverWriteKey = null;
		}

		if (this.clientRandom != null)
		{
			ArrayHelper.clear(this.clientRandom, 0, this.clientRandom.length);
			this.clientRandom = null;
		}

		if (this.serverRandom != null)
		{
			ArrayHelper.clear(this.serverRandom, 0, this.serverRandom.length);
			this.serverRandom = null;
		}

		if (this.masterSecret != null)
		{
			ArrayHelper.clear(this.masterSecret, 0, this.masterSecret.length);
			this.masterSecret = null;
		}

		if (this.clientWriteKey != null)
		{
			ArrayHelper.clear(this.clientWriteKey, 0, this.clientWriteKey.length);
			this.clientWriteKey = null;
		}

		if (this.clientWriteIv != null)
		{
			ArrayHelper.clear(this.clientWriteIv, 0, this.clientWriteIv.length);
			this.clientWriteIv = null;
		}

		if (this.clientMac != null)
		{
			ArrayHelper.clear(this.clientMac, 0, this.clientMac.length);
			this.clientMac = null;
		}

		if (this.serverWriteIv != null)
		{
			ArrayHelper.clear(this.serverWriteIv, 0, this.serverWriteIv.length);
			this.serverWriteIv = null;
		}

		if (this.serverMac != null)
		{
			ArrayHelper.clear(this.serverMac, 0, this.serverMac.length);
			this.serverMac = null;
		}

		// The compression state is reset in place, not replaced; when called from reset(), a fresh
		// one was already installed.
		this.compressionState.reset();

		if (getProtocolFlags() != 0x30)
		{
		}
	}

	/**
	 * Converts the version.
	 * 
	 */
	/**
	 * The version.
	 * 
	 */
	public int toInternalVersion(short version)
	{
		// Passes false, so any version above 0x0301 throws here; mapVersion with true is the
		// lenient form.
		return mapVersion(version, false);
	}

	public int mapVersion(short version, boolean acceptHigherProtocols)
	{
		switch (version)
		{
			case 0x300: /* 3.0 */
				return 0x30;

			case 0x301: /* 3.1 */
				return 0xc0;

			default:
			{
				/* unofficial use of TLS version numbers */
				if (acceptHigherProtocols && version > 0x0301)
				{
					return 0xc0;
				}

				throw new NotSupportedException("Unsupported security protocol type");
			}
		}
	}

	public void negotiateVersion(short version)
	{
		/* Check the version against current selected version. */
		int tlsFlags = toInternalVersion(version);

		// The mapped version must be wholly among the enabled flags unless all 0xc0000000 bits are
		// set. Example: flags 0xc0 and version 0x0300 map to 0x30, 0x30 & 0xc0 is 0, so the alert
		// is thrown.
		if ((tlsFlags & getProtocolFlags()) != tlsFlags && (getProtocolFlags() & 0xc0000000) != 0xc0000000)
		{
			/* 70: protocol version alert */
			throw new TlsException((byte) 70, "Incorrect protocol version received from server");
		}

		// After this succeeds the flags hold only the negotiated value, and the cipher suites are
		// chosen for server or client by whether this object is a ServerContext.
		setProtocolFlags(tlsFlags);
		setCipherSuites(CipherSuiteFactory.getSupportedCiphers(TypeUtil.isInstance(this, ServerContext.class), tlsFlags));
	}

	/**
	 * Client cipher state. Depends on server/client side.
	 * 
	 * @return Cipher state.
	 */
	public CipherState getReadCipherState()
	{
		// Created lazily on first access, and each call binds the current suite's context back to
		// this object.
		if (this.readCipherState == null)
		{
			this.readCipherState = new CipherState();
		}

		if (this.readCipherState.getCipherSuite() != null)
		{
			this.readCipherState.getCipherSuite().setContext(this);
		}

		return this.readCipherState;
	}

	/**
	 * Server cipher state. Depends on server/client side.
	 * 
	 * @return Cipher server.
	 */
	public CipherState getWriteCipherState()
	{
		if (this.writeCipherState == null)
		{
			this.writeCipherState = new CipherState();
		}

		if (this.writeCipherState.getCipherSuite() != null)
		{
			this.writeCipherState.getCipherSuite().setContext(this);
		}

		return this.writeCipherState;
	}

	/**
	 * Pending client cipher state. Depends on server/client side.
	 * 
	 * @return Cipher state.
	 */
	public CipherState getPendingReadState()
	{
		// Not created lazily: this stays null until one of the rotate methods fills it.
		return this.pendingReadState;
	}

	/**
	 * Pending server cipher state. Depends on server/client side.
	 * 
	 * @return Cipher state.
	 */
	public CipherState getPendingWriteState()
	{
		return this.pendingWriteState;
	}

	public void rotateCipherStates(boolean isServer)
	{
		if (isServer)
		{
			// The server side moves write to pending write and read to pending read, and the
			// client side crosses them; afterwards both current slots refer to the former write
			// state until rotatePendingStates replaces the write slot.
			this.pendingWriteState = this.writeCipherState;
			this.pendingReadState = this.readCipherState;
		}
		else
		{
			this.pendingReadState = this.writeCipherState;
			this.pendingWriteState = this.readCipherState;
		}

		this.readCipherState = this.writeCipherState;
	}

	public void rotatePendingStates(boolean isServer)
	{
		CipherState stream;

		if (isServer)
		{
			// The server takes the pending read state and the client the pending write state, and
			// that slot then receives the current read state.
			stream = this.pendingReadState;
			this.pendingReadState = this.readCipherState;
		}
		else
		{
			stream = this.pendingWriteState;
			this.pendingWriteState = this.readCipherState;
		}

		if (stream != null)
		{
			// The taken state is cleared when it is not null and then installed as the write
			// state; a null pending slot leaves the write state null.
			stream.clear();
		}

		this.writeCipherState = stream;
	}
}

/*
 * Generates a DSA key pair as encoded bytes, signs a string with the private key and checks a
 * signature with the public key. getKeyPair returns the encodings that getSignature and validate
 * turn back into key objects through KeyFactory, so its output feeds the other two directly.
 * Signing and checking both hash input.getBytes(), so they must see the same string under the same
 * default charset. main runs the whole round trip once.
 */
package org.dorlalor.encrypt;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * 数字签名
 *
 */
public class DigitalSignature {
	
	/**
	 * Only static methods are offered, so instances are not needed.
	 */
	private DigitalSignature(){}
	
	/**
	 * 获取密钥对 public key And private key
	 * @param input for encrypt
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static byte[][] getKeyPair(String input)throws NoSuchAlgorithmException{
		KeyPairGenerator kpg=KeyPairGenerator.getInstance("DSA");
		SecureRandom secrand=new SecureRandom();
		secrand.setSeed(input.getBytes());
		// The key size is fixed at 1024 bits, and the key pair is drawn from the random source
		// seeded just above.
		kpg.initialize(1024,secrand);
		KeyPair keys=kpg.generateKeyPair();
		PublicKey pubkey=keys.getPublic();
		PrivateKey prikey=keys.getPrivate();
		// Index 0 holds the public key in X.509 form and index 1 the private key in PKCS#8 form,
		// the two specs that validate and getSignature decode.
		return new byte[][]{pubkey.getEncoded(),prikey.getEncoded()};
	}

	/**
	 * 获取签名
	 * @param input
	 * @param privatekey
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws InvalidKeyException
	 * @throws SignatureException
	 */
	public static byte[] getSignature(String input,byte[] privatekey)throws NoSuchAlgorithmException,InvalidKeySpecException,InvalidKeyException,SignatureException{
		PKCS8EncodedKeySpec priPKCS8=new PKCS8EncodedKeySpec(privatekey);
		KeyFactory keyfactory=KeyFactory.getInstance("DSA");
		// Throws InvalidKeySpecException when the bytes are not a PKCS#8 DSA private key, for
		// example if element 0 of getKeyPair's result is passed by mistake.
		PrivateKey bobPrikey=keyfactory.generatePrivate(priPKCS8);
		Signature signet=Signature.getInstance("DSA");
		signet.initSign(bobPrikey);
		signet.update(input.getBytes());
		return signet.sign();
	}
	
	public static boolean validate(String input,byte[] signature,byte[] publickey)throws NoSuchAlgorithmException,InvalidKeySpecException,InvalidKeyException,SignatureException{
		X509EncodedKeySpec bobPubKeySpec=new X509EncodedKeySpec(publickey);
		KeyFactory keyfactory=KeyFactory.getInstance("DSA");
		PublicKey bobPubKey=keyfactory.generatePublic(bobPubKeySpec);		
		Signature signetcheck=Signature.getInstance("DSA");
		signetcheck.initVerify(bobPubKey);
		signetcheck.update(input.getBytes());
		// Returns false when the signature does not match this input and key; a signature whose
		// encoding cannot be parsed raises SignatureException instead.
		return signetcheck.verify(signature);
	}
	
	public static void main(String[] args) throws Exception {
		String str="aaaaaaaaaaaaaaaaaaaaaaaa";
		byte[][] keypair=getKeyPair(str);		
		byte[] publickey=keypair[0];
		byte[] privatekey=keypair[1];
		byte[] signature=getSignature(str,privatekey);
		// Should print true, since the same string and matching key halves are used on both sides.
		boolean validate=validate(str,signature,publickey);
		System.out.println(validate);
	}

}

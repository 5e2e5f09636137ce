/*
 * Runs in-process JCE cipher round trips and prints the recovered plaintext. DH builds one
 * Diffie-Hellman key pair, agrees a secret from its own private and public halves, derives a DES
 * key, then encrypts and decrypts with it. test does the same with a freshly generated DESede key
 * and returns the ciphertext. test2 decrypts the given bytes with a key it generates itself, so no
 * key is shared between calls.
 */
package org.dorlalor.encrypt;

import com.sun.crypto.provider.SunJCE;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class Test {
	
	public static void DH(String input) throws Exception{
		KeyPairGenerator aliceKpairGen=KeyPairGenerator.getInstance("DH");
		aliceKpairGen.initialize(1024);
		KeyPair aliceKpair=aliceKpairGen.generateKeyPair();
		PublicKey publickey=aliceKpair.getPublic();
		PrivateKey privatekey=aliceKpair.getPrivate();
		KeyAgreement bobKeyAgree=KeyAgreement.getInstance("DH");
		bobKeyAgree.init(privatekey);
		// With lastPhase true a single phase completes the agreement, because only one other
		// public key takes part.
		bobKeyAgree.doPhase(publickey,true);
		SecretKey bobDesKey=bobKeyAgree.generateSecret("DES");
		Cipher bobCipher=Cipher.getInstance("DES");
		bobCipher.init(Cipher.ENCRYPT_MODE,bobDesKey);
		byte[] ciphertext=bobCipher.doFinal(input.getBytes());
		Cipher aliceCipher=Cipher.getInstance("DES");
		aliceCipher.init(Cipher.DECRYPT_MODE, bobDesKey);
		byte[] recovered=aliceCipher.doFinal(ciphertext);
		System.out.println(new String(recovered));
	}
	
	public static byte[] test(String input) throws Exception{
	    // Security.addProvider returns -1 and adds nothing when the provider is already installed,
	    // so repeated calls do not stack duplicates.
	    Security.addProvider(new SunJCE());
		String Algorithm="DESede";
		KeyGenerator keygen=KeyGenerator.getInstance(Algorithm);
		SecretKey deskey=keygen.generateKey();
		Cipher c1=Cipher.getInstance(Algorithm);
		c1.init(Cipher.ENCRYPT_MODE, deskey);
		byte[] cipherByte=c1.doFinal(input.getBytes());
		c1=Cipher.getInstance(Algorithm);
		c1.init(Cipher.DECRYPT_MODE,deskey);
		// Decrypting uses the same deskey object as encryption, so the printed text should equal
		// the input.
		byte[] clearByte=c1.doFinal(cipherByte);
		System.out.println(new String(clearByte));	
		// Returns the ciphertext, not the recovered text that was printed.
		return cipherByte;
	}
	
	public static String test2(byte[] cipherbyte) throws Exception{
		Security.addProvider(new SunJCE());
		String Algorithm="DESede";
		KeyGenerator keygen=KeyGenerator.getInstance(Algorithm);
		SecretKey deskey=keygen.generateKey();
		Cipher c1=Cipher.getInstance(Algorithm);
		c1.init(Cipher.DECRYPT_MODE,deskey);	
		return new String(c1.doFinal(cipherbyte));
	}
	
	public static void main(String[] args) throws Exception{
		// Only test runs here; DH and test2 are not called.
		test("0aaaaaaa111");
	}

}

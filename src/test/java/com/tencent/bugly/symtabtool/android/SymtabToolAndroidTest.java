package com.tencent.bugly.symtabtool.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the tool's main on libdemo.so, built from demo.c with
 * gcc -g -gdwarf-4 -O0 -shared -fPIC -Wl,-Ttext-segment=0x10000 -o libdemo.so demo.c
 */
public class SymtabToolAndroidTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... args) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		try
		{
			SymtabToolAndroid.main(args);
		}
		finally
		{
			System.setOut(out);
		}
		return captured.toString("UTF-8");
	}

	private File copyInput(String name) throws Exception
	{
		File so = new File(folder.getRoot(), name);
		Files.copy(Paths.get("src/test/resources/symtab/libdemo.so"), so.toPath());
		return so;
	}

	@Test
	public void writesHeaderAndFunctionLinesWithFileAndLine() throws Exception
	{
		File so = copyInput("libdemo.so");
		File zip = new File(folder.getRoot(), "out.zip");
		String log = run("-i", so.getPath(), "-a", "armeabi-v7a", "-o", zip.getPath());
		assertTrue(log, log.contains("Successfully extracted symtab file!"));

		String text;
		try (ZipFile file = new ZipFile(zip))
		{
			ZipEntry entry = file.getEntry("buglySymbol&armeabi-v7a&libdemo.symbol");
			try (InputStream in = file.getInputStream(entry))
			{
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		StringBuilder sha1 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(Files.readAllBytes(so.toPath())))
			sha1.append(String.format("%02x", b));

		assertTrue(text, text.contains("Format:\tELF/64-Bit\n"));
		assertTrue(text, text.contains("Arch:\tarmeabi-v7a\n"));
		assertTrue(text, text.contains("SHA-1:\t" + sha1 + "\n"));
		// From the 64-bit .symtab: this function has no debug info.
		assertTrue(text, text.contains("\tcall_weak_fn\n"));
		// As objdump --dwarf=decodedline gives them: f starts at line 10, compute_sum's loop is line 16.
		assertTrue(text, text.matches("(?s).*\n[0-9a-f]+\t[0-9a-f]+\tf\t\\./demo\\.c:10\n.*"));
		assertTrue(text, text.matches("(?s).*\tf\t\\./demo\\.c:12\n.*"));
		assertTrue(text, text.matches("(?s).*\tadd\t\\./demo\\.c:6\n.*"));
		assertTrue(text, text.matches("(?s).*\tcompute_sum\t\\./demo\\.c:16\n.*"));
		int lines = text.substring(text.indexOf("Symbol table:\n") + 14).split("\n").length;
		assertTrue(text, text.contains("Symbols:\t" + lines + "\n"));
	}

	@Test
	public void nonElfInputFailsWithoutZip() throws Exception
	{
		File notElf = folder.newFile("libtext.so");
		Files.write(notElf.toPath(), "just some text, not an ELF file\n".getBytes(StandardCharsets.UTF_8));
		String log = run("-i", notElf.getPath(), "-a", "armeabi");
		assertTrue(log, log.contains("Failed to parse elf header"));
		assertFalse(new File(folder.getRoot(), "buglySymbol_armeabi_libtext.zip").exists());
	}

	@Test
	public void missingInputOrArchPrintsUsage() throws Exception
	{
		File so = copyInput("libdemo.so");
		String noInput = run("-a", "armeabi-v7a");
		String noArch = run("-i", so.getPath());
		assertTrue(noInput, noInput.contains("-i <input> -a <arch>"));
		assertTrue(noArch, noArch.contains("-i <input> -a <arch>"));
		assertEquals(1, folder.getRoot().list().length);
	}
}

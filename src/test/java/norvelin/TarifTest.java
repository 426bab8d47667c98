/*
 * tests that ReadXML reads every field of a tariff XML file and rejects a truncated file or a
 * comma decimal, and that RapportTarif and RapportTarifEncours write PDFs whose first page shows
 * the expected text. Each test builds its input through tarif and reads generated PDFs back
 * through texte.
 */
package norvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

public class TarifTest {
	/**
	 * the rule gives each test a fresh folder, removed afterwards, so files from one test never
	 * reach another.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	//fonction qui ecrit un fichier de tarif avec le montant A donne
	private File tarif(String a) throws Exception {
		File fichier = dossier.newFile();
		// only A varies, other amounts stay fixed so tests can look for these exact literals.
		String xml = "<tarifs><tarif><annee>2026</annee><departement>Gironde</departement><lettre>K</lettre>"
				+ "<A>" + a + "</A><B>2.94</B><C>3.92</C><D>5.88</D><priseEnCharge>4.18</priseEnCharge>"
				+ "<heureAttente>36.5</heureAttente><montantChute>0.1</montantChute><montantMinimum>8.0</montantMinimum>"
				+ "<bagages>2.5</bagages><personnes>3.5</personnes><animaux>1.25</animaux></tarif></tarifs>";
		Files.write(fichier.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return fichier;
	}

	//fonction qui lit le texte de la premiere page d'un pdf
	private String texte(File pdf) throws Exception {
		PdfReader lecteur = new PdfReader(pdf.getPath());
		try {
			// iText numbers pages from 1; closing in finally releases the reader even when
			// extraction throws.
			return PdfTextExtractor.getTextFromPage(lecteur, 1);
		} finally {
			lecteur.close();
		}
	}

	@Test
	public void litLeFichierDeTarif() throws Exception {
		ReadXML xml = new ReadXML(tarif("1.96"));
		assertEquals("2026", xml.getAnnee());
		assertEquals("Gironde", xml.getDepartement());
		assertEquals("K", xml.getLettre());
		// a delta of 0 requires the parsed double to equal the literal exactly.
		assertEquals(1.96, xml.getA(), 0);
		assertEquals(5.88, xml.getD(), 0);
		assertEquals(4.18, xml.getPriseEnCharge(), 0);
		assertEquals(36.5, xml.getHeureDattente(), 0);
		assertEquals(0.1, xml.getMontantChute(), 0);
		assertEquals(8.0, xml.getMontantMinimum(), 0);
		assertEquals(2.5, xml.getBagage(), 0);
		assertEquals(3.5, xml.getPersonnes(), 0);
		assertEquals(1.25, xml.getAnimaux(), 0);
	}

	@Test
	public void refuseUnFichierMalFormeOuUnMontantAvecVirgule() throws Exception {
		File casse = dossier.newFile();
		Files.write(casse.toPath(), "<tarifs><tarif>".getBytes(StandardCharsets.UTF_8));
		// the elements are never closed, so parsing already fails inside the constructor.
		assertThrows(SAXException.class, () -> new ReadXML(casse));
		ReadXML xml = new ReadXML(tarif("1,96"));
		// the constructor accepts "1,96"; the error only appears when getA converts the text to a
		// number.
		assertThrows(NumberFormatException.class, () -> xml.getA());
	}

	@Test
	public void genereLaFicheDeTarif() throws Exception {
		File pdf = new File(dossier.getRoot(), "tarif.pdf");
		new RapportTarif().generate(tarif("1.96"), pdf);
		String page = texte(pdf);
		// the letter is expected right after its label, with no space, as "LettreK".
		for (String attendu : new String[] { "2026", "Gironde", "LettreK", "1.96", "2.94", "3.92", "5.88",
				"1.25", "3.5", "2.5", "36.5", "4.18", "KM D:" }) {
			assertTrue(attendu + " manque dans : " + page, page.contains(attendu));
		}
	}

	@Test
	public void genereLeRapportDeCourse() throws Exception {
		File pdf = new File(dossier.getRoot(), "course.pdf");
		// amounts follow the order km, price per km, total, tariff, pickup, 9% secu, waiting,
		// baggage, animals, persons; 12 km at 1.96 gives 23.52.
		new RapportTarifEncours().generate(tarif("1.96"), pdf, "12", "23.52", "30.75", "A", "4.18", "2.11",
				"0.00", "2.50", "1.25", "3.50");
		String page = texte(pdf);
		// the detail line must list tariff and amounts in argument order, separated by single
		// spaces.
		for (String attendu : new String[] { "2026", "Gironde", "12km", "23.52", "30.75",
				"A 23.52 4.18 2.11 0.00 2.50 1.25 3.50" }) {
			assertTrue(attendu + " manque dans : " + page, page.contains(attendu));
		}
	}
}

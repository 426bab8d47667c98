/*
 * Parses a tariff XML file once, in the constructor, into fourteen public string fields, and
 * exposes them through getters. The year, department and letter are returned as read. The other
 * eleven are converted with Double.parseDouble on each getter call, so a malformed number shows up
 * only when its getter is used, not during parsing.
 */
package norvelin;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ReadXML {
	/**
	 * Public and mutable, so a caller that writes a field changes what the matching getter
	 * returns.
	 */
	public String StringAnnee;
	public String StringDepartement;
	public String StringLettre;
	public String StringA;
	public String StringB;
	public String StringC;
	public String StringD;
	public String StringPriseEnCharge;
	public String StringHeureDattente;
	public String StringMontantMinimum;
	public String StringMontantChute;
	public String StringBagages;
	public String StringPersonnes;
	public String StringAnimaux;
	/**
	 * Walks the root's direct child elements and, for each one, copies the text of the first
	 * descendant with each tag name, so with several child elements the last one's values remain.
	 * If a child lacks any of the fourteen tags, item(0) returns null and the following
	 * getTextContent throws NullPointerException.
	 */
	public ReadXML(File input) throws ParserConfigurationException, SAXException, IOException {
		//fonction qui permet de recuperer de la data form le fichier xml, accepte FILE en arguments
		DocumentBuilderFactory  factory = DocumentBuilderFactory.newInstance();
		// pas d'entites externes lors de la lecture du fichier
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// With these settings the parser fetches neither external entities nor an external DTD, so
		// only input itself is read; an implementation that does not recognise one of these names
		// throws ParserConfigurationException from setFeature.
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// Entity references stay as reference nodes instead of being replaced by their text.
		factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse( input );
        Element racine = document.getDocumentElement();
        NodeList racineNoeuds = racine.getChildNodes();
        int nbRacineNoeuds = racineNoeuds.getLength();       
    	// Non-element children, such as whitespace text between tags, are skipped by this type
    	// check.
    	for (int i = 0 ; i < nbRacineNoeuds; i++){
    		if(racineNoeuds.item(i).getNodeType() == Node.ELEMENT_NODE){
    			Element donnee = (Element) racineNoeuds.item(i);
        		// getElementsByTagName searches all descendants, not just direct children, and
        		// item(0) takes the first match in document order.
        		Element annee = (Element) donnee.getElementsByTagName("annee").item(0);
        		Element departement = (Element) donnee.getElementsByTagName("departement").item(0);
        		Element lettre = (Element) donnee.getElementsByTagName("lettre").item(0);
        		Element A = (Element) donnee.getElementsByTagName("A").item(0);
    			Element B = (Element) donnee.getElementsByTagName("B").item(0);
    			Element C = (Element) donnee.getElementsByTagName("C").item(0);
    			Element D = (Element) donnee.getElementsByTagName("D").item(0);
    			Element priseEnCharge = (Element) donnee.getElementsByTagName("priseEnCharge").item(0);
    			Element heureAttente = (Element) donnee.getElementsByTagName("heureAttente").item(0);
    			Element montantChute = (Element) donnee.getElementsByTagName("montantChute").item(0);
    			Element montantMinimum = (Element) donnee.getElementsByTagName("montantMinimum").item(0);
    			Element bagages = (Element) donnee.getElementsByTagName("bagages").item(0);
    			Element personnes = (Element) donnee.getElementsByTagName("personnes").item(0);
    			Element animaux = (Element) donnee.getElementsByTagName("animaux").item(0);
    			
    			// getTextContent joins the text of all descendants, so any markup nested inside a
    			// tag is flattened into one string.
    			this.StringAnnee=annee.getTextContent();
    			this.StringDepartement=departement.getTextContent();
    			this.StringLettre=lettre.getTextContent();
    			this.StringA=A.getTextContent();
    			this.StringB=B.getTextContent();
    			this.StringC=C.getTextContent();
    			this.StringD=D.getTextContent();
    			this.StringPriseEnCharge=priseEnCharge.getTextContent();
    			this.StringHeureDattente=heureAttente.getTextContent();
    			this.StringMontantChute=montantChute.getTextContent();
    			this.StringMontantMinimum=montantMinimum.getTextContent();
    			this.StringBagages=bagages.getTextContent();
    			this.StringPersonnes=personnes.getTextContent();
    			this.StringAnimaux=animaux.getTextContent();
    		}
    		
    	}
    	
    }	
		public String getAnnee() {
			return this.StringAnnee;
		}
		public String getDepartement() {
			return this.StringDepartement;
		}
		public String getLettre() {
			return this.StringLettre;
		}
		/**
		 * The value is parsed again on every call; nothing is cached.
		 */
		public double getA(){
			return this.StringToDouble(this.StringA);	}
		public double getB(){
			return this.StringToDouble(this.StringB);	}
		public double getC(){
			return this.StringToDouble(this.StringC);	}
		public double getD(){
			return this.StringToDouble(this.StringD);	}
		public double getPriseEnCharge(){
			return this.StringToDouble(this.StringPriseEnCharge);	}
		public double getHeureDattente(){
			return this.StringToDouble(this.StringHeureDattente);	}
		public double getMontantChute(){
			return this.StringToDouble(this.StringMontantChute);	}
		public double getMontantMinimum(){
			return this.StringToDouble(this.StringMontantMinimum);	}
		public double getBagage() {
			return this.StringToDouble(this.StringBagages);	}
		public double getPersonnes() {
			return this.StringToDouble(this.StringPersonnes);	}
		public double getAnimaux() {
			return this.StringToDouble(this.StringAnimaux);	}
		/**
		 * Double.parseDouble trims surrounding whitespace and expects a dot decimal: " 1.25 "
		 * gives 1.25, "1,25" throws NumberFormatException, and a null field throws
		 * NullPointerException.
		 */
		public double StringToDouble(String value) {
			return Double.parseDouble(value);	}

}

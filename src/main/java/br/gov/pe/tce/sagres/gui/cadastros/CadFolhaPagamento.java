/*
 * Provides a Swing panel for editing FolhaPagamento records, with a master table and a detail form
 * that both read and write the same entity objects. Each constructor begins a transaction on the
 * FolhaPagamentoController's EntityManager, then initComponents loads the lookup lists and the
 * payroll list and binds everything with Beans Binding. The detail fields are bound to properties
 * of the selected table row, so typing into them changes the entity directly. Buttons and key
 * events pass through FormListener to handlers that add, remove, save, search or reload. Any
 * reload goes through principal, which reopens the screen and registers the new panel in the
 * static cadFolhaPagamento field.
 */
package br.gov.pe.tce.sagres.gui.cadastros;

import br.gov.pe.tce.sagres.controller.FolhaPagamentoController;
import br.gov.pe.tce.sagres.entity.v2012.FolhaPagamento;
import br.gov.pe.tce.sagres.entity.v2012.Servidor;
import br.gov.pe.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.EmailSuporte;
import br.gov.pi.tce.sagres.utils.MesclarTabelas;
import br.gov.pi.tce.sagres.utils.TceJPanel;

import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.PersistenceException;
import javax.persistence.RollbackException;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.hibernate.exception.ConstraintViolationException;

public class CadFolhaPagamento extends TceJPanel {

	/**
	 * Owns the EntityManager behind every query on this panel and the transaction begun in the
	 * constructors. The remove and save handlers hand it the chosen entity before calling remover
	 * or salvar.
	 */
	private FolhaPagamentoController controller = new FolhaPagamentoController();
	private Logger log = Logger.getLogger(CadFolhaPagamento.class);
	/**
	 * Built once, when the field is initialized, with the description of Principal.unidadeGestora,
	 * or an empty description when that is null. It is used only by the save handler's catch
	 * blocks, which pass each exception to logSistema.
	 */
	private EmailSuporte mail = new EmailSuporte((Principal.unidadeGestora == null) ? "" : Principal.unidadeGestora.getDescricao());

	/**
	 * Holds the most recently constructed panel: each constructor stores itself here and Fechar
	 * clears it. The success message queued in jBtSalvarActionPerformed reads this field when it
	 * runs, so it reaches the panel that the reload has just built.
	 */
	public static CadFolhaPagamento cadFolhaPagamento = null;
	/**
	 * Set to true by Novo and reset to false by any mouse click on the master table.
	 */
	public boolean folhaNova = false;// se true, está num cadastro novo
	/**
	 * Must be set by whoever creates the panel. Atualizar, and every save path, ends in
	 * principal.jMFolhaPagamentoActionPerformed, so a null here throws a NullPointerException at
	 * that call.
	 */
	public Principal principal = null;

	/**
	 * Constructor for a panel owned by a frame. The reference month and year passed to super come
	 * from Principal.unidadeGestora, or 0 for both when it is null. Calling initComponents before
	 * redefineColunas matters, because the table columns whose widths and renderers are set exist
	 * only after initComponents has bound the table.
	 */
	public CadFolhaPagamento(JFrame jFramePai) {
		super( (Principal.unidadeGestora == null) ? 0 : Principal.unidadeGestora.getMesReferencia(),
				(Principal.unidadeGestora == null) ? 0 : Principal.unidadeGestora.getAnoReferencia());
		// Beans.isDesignTime is true inside a visual designer, where there is no usable
		// EntityManager, so the transaction is begun only at run time. It then stays open while
		// the panel lives, and recuperaSessao begins it again after a rollback.
		if (!Beans.isDesignTime()) {
			controller.getEntityManager().getTransaction().begin();
		}
		initComponents();
		// Registered only after initComponents completes, so code that reads the static field
		// never sees a panel without components.
		cadFolhaPagamento = this;
		super.setJFramePai(jFramePai, controller);
		redefineColunas();
		controlaSelecaoMasterTable();
		addListenerWindowClosing();
	}

	/**
	 * Constructor for a panel owned by a dialog. It differs from the frame constructor only in
	 * handing the owner to setjDialogPai, and keeps the same order of steps for the same reasons.
	 */
	public CadFolhaPagamento(JDialog jDialogPai) {
		super( (Principal.unidadeGestora == null) ? 0 : Principal.unidadeGestora.getMesReferencia(),
				(Principal.unidadeGestora == null) ? 0 : Principal.unidadeGestora.getAnoReferencia());
		if (!Beans.isDesignTime()) {
			controller.getEntityManager().getTransaction().begin();
		}
		initComponents();
		cadFolhaPagamento = this;
		super.setjDialogPai(jDialogPai, controller);
		redefineColunas();
		controlaSelecaoMasterTable();
		addListenerWindowClosing();
	}

	/**
	 * Loads the query results into observable lists, creates the components, wires the bindings
	 * and lays out the panel. The table binding is bound right away; all the other bindings wait
	 * for the single bindingGroup.bind() call at the end.
	 */
	private void initComponents() {

		// Collects every binding created below, so one bind() activates them together once all
		// components exist.
		bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

		// Has no where or order clause, so every FolhaPagamento is loaded. Rows appear in result
		// order until the user clicks a header to sort.
		queryFolhaPagamento = Beans.isDesignTime() ? null
				: controller.getEntityManager().createQuery("SELECT fp FROM FolhaPagamento fp ");
		// The observable wrapper lets the JTableBinding see add, clear and addAll calls. That is
		// why Novo, the search and recuperaSessao change this list in place instead of replacing
		// it.
		listFolhaPagamento = Beans.isDesignTime() ? Collections.emptyList()
				: org.jdesktop.observablecollections.ObservableCollections
						.observableList(queryFolhaPagamento.getResultList());
		// The payroll types are ordered by numero and fill jCBTipoFolha. In design time each query
		// stays null and its list is empty, so nothing touches the database.
		queryTipo = Beans.isDesignTime() ? null
				: controller.getEntityManager().createQuery("Select tf from TipoFolha tf order by tf.numero");
		listTipoFolha = Beans.isDesignTime() ? Collections.emptyList()
				: org.jdesktop.observablecollections.ObservableCollections
						.observableList(queryTipo.getResultList());
		// The Cargo list, ordered by nome, feeds jCBCargo. It is loaded once and never re-queried
		// on this panel.
		queryCargo = Beans.isDesignTime() ? null
				: controller.getEntityManager().createQuery("Select c from Cargo c order by c.nome");
		listCargo = Beans.isDesignTime() ? Collections.emptyList()
				: org.jdesktop.observablecollections.ObservableCollections
						.observableList(queryCargo.getResultList());
		// The Servidor list, ordered by nome, feeds jCBServidor.
		// jBPesquisarServidorActionPerformed later replaces its contents in place with the
		// filtered servers.
		queryServidor = Beans.isDesignTime() ? null
				: controller.getEntityManager().createQuery("Select s from Servidor s order by s.nome");
		listServidor = Beans.isDesignTime() ? Collections.emptyList()
				: org.jdesktop.observablecollections.ObservableCollections
						.observableList(queryServidor.getResultList());
		// The TipoFonteRecurso list, ordered by numero, feeds jCBFonteRecurso. It is loaded once,
		// like the Cargo list.
		queryTipoFonteRecurso = Beans.isDesignTime() ? null
				: controller.getEntityManager()
						.createQuery("Select tfr from TipoFonteRecurso tfr order by tfr.numero");
		listTipoFonteRecurso = Beans.isDesignTime() ? Collections.emptyList()
				: org.jdesktop.observablecollections.ObservableCollections
						.observableList(queryTipoFonteRecurso.getResultList());

		masterScrollPane = new javax.swing.JScrollPane();
		masterTable = new javax.swing.JTable();
		jBtSalvar = new javax.swing.JButton();
		jBtAtualizar = new javax.swing.JButton();
		jBtNovo = new javax.swing.JButton();
		jBtRemover = new javax.swing.JButton();
		jBtFechar = new javax.swing.JButton();
		jPFolhaPagamento = new javax.swing.JPanel();
		jLNomeServidor = new javax.swing.JLabel();
		jCBServidor = new javax.swing.JComboBox<>();
		jLCargo = new javax.swing.JLabel();
		jCBCargo = new javax.swing.JComboBox<>();
		jLCargoCargaHoraria = new javax.swing.JLabel();
		jTFCargaHoraria = new javax.swing.JTextField();
		jPLotacao = new javax.swing.JPanel();
		jLTipoFolha = new javax.swing.JLabel();
		jCBTipoFolha = new javax.swing.JComboBox<>();
		jLMesAno = new javax.swing.JLabel();
		jLbarra = new javax.swing.JLabel();
		jLVencimentoBase = new javax.swing.JLabel();
		jLRemuneracaoTotal = new javax.swing.JLabel();
		jLRemuneracaoLiquida = new javax.swing.JLabel();
		jTFVencimentoBaseFormatado = new javax.swing.JTextField();
		jTFRemuneracaoTotalFormatada = new javax.swing.JTextField();
		jTFRemuneracaoLiquidaFormatada = new javax.swing.JTextField();
		jTFAno = new javax.swing.JTextField();
		jTFMes = new javax.swing.JTextField();
		jLBCContPrev = new javax.swing.JLabel();
		jTFBCContPrevFormatado = new javax.swing.JTextField();
		jLValorContPrev = new javax.swing.JLabel();
		jTFValorContPrevFormatado = new javax.swing.JTextField();
		jLFonteRecurso = new javax.swing.JLabel();
		jCBFonteRecurso = new javax.swing.JComboBox<>();
		jLCompetencia = new javax.swing.JLabel();
		jLCompetenciaValor = new javax.swing.JLabel();
		jTFMensagem = new javax.swing.JTextField();
		jLBuscar = new javax.swing.JLabel();
		jCBBuscar = new javax.swing.JComboBox<>();
		jTFBuscar = new javax.swing.JTextField();
		jPPesquisarServidor = new javax.swing.JPanel();
		jTFNomeServidorPesquisa = new javax.swing.JTextField();
		jLNomeServidorPesquisa = new javax.swing.JLabel();
		jLCPFServidorPesquisa = new javax.swing.JLabel();
		jTFCPFServidorPesquisa = new javax.swing.JTextField();
		jTFMatriculaServidorPesquisa = new javax.swing.JTextField();
		jLMatriculaServidorPesquisa = new javax.swing.JLabel();
		jBPesquisarServidor = new javax.swing.JButton();

		// One listener instance serves every component. It tells sources apart by identity, so
		// each component must be one of the fields it compares against.
		FormListener formListener = new FormListener();

		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

		// With a row sorter, view rows and model rows can differ. Handlers therefore convert with
		// convertRowIndexToModel or convertRowIndexToView before indexing listFolhaPagamento.
		masterTable.setAutoCreateRowSorter(true);
		// Disallowing column reordering keeps getColumn(i) on the column model pointing at the
		// same column. The width settings below and in redefineColunas depend on that.
		masterTable.getTableHeader().setReorderingAllowed(false);

		// Each table row is one entity from listFolhaPagamento, in the same index order as the
		// list. Every column is made non-editable, so changes reach the entity only through the
		// detail fields below.
		org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings
				.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE,
						listFolhaPagamento, masterTable);
		org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding
				.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${tipoFolha.descricao}"));
		columnBinding.setColumnName("Tipo");
		columnBinding.setColumnClass(String.class);
		columnBinding.setEditable(false);
		// Two properties are joined into one text: for example, mesFolha 3 and anoFolha 2012
		// display as "3/2012". No column class is set, unlike the other string columns.
		columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${mesFolha}/${anoFolha}"));
		columnBinding.setColumnName("Mês/Ano");
		columnBinding.setEditable(false);
		columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${servidor.matricula}"));
		columnBinding.setColumnName("Matrícula");
		columnBinding.setEditable(false);
		columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${servidor.nome}"));
		columnBinding.setColumnName("Nome");
		columnBinding.setColumnClass(String.class);
		columnBinding.setEditable(false);
		columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${servidor.cpf}"));
		columnBinding.setColumnName("CPF");
		columnBinding.setColumnClass(String.class);
		columnBinding.setEditable(false);
		columnBinding = jTableBinding
				.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${vencimentoBaseFormatado}"));
		columnBinding.setColumnName("Vencimento Básico");
		columnBinding.setColumnClass(String.class);
		columnBinding.setEditable(false);
		columnBinding = jTableBinding
				.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${remuneracaoTotalFormatada}"));
		columnBinding.setColumnName("Remuneração Total");
		columnBinding.setColumnClass(String.class);
		columnBinding.setEditable(false);
		columnBinding = jTableBinding
				.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${remuneracaoLiquidaFormatada}"));
		columnBinding.setColumnName("Remuneração Líquida");
		columnBinding.setColumnClass(String.class);
		columnBinding.setEditable(false);
		bindingGroup.addBinding(jTableBinding);
		// Bound immediately, not left for bindingGroup.bind(), because the column model gets its
		// eight columns only once the table model is installed. Without this, the getColumn calls
		// below would find no columns.
		jTableBinding.bind();
		// Sends clicks to onclickMasterTable. Selection itself is tracked by the selectedElement
		// bindings, not by this listener.
		masterTable.addMouseListener(formListener);
		// Single selection is required because the remove and save handlers act on the one row
		// returned by getSelectedRow.
		masterTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		masterScrollPane.setViewportView(masterTable);
		// Column 3 (Nome) keeps its default width. redefineColunas later overrides the widths of
		// columns 0 to 2 again.
		masterTable.getColumnModel().getColumn(0).setPreferredWidth(50);
		masterTable.getColumnModel().getColumn(1).setPreferredWidth(40);
		masterTable.getColumnModel().getColumn(2).setPreferredWidth(50);
		masterTable.getColumnModel().getColumn(4).setPreferredWidth(50);
		masterTable.getColumnModel().getColumn(5).setPreferredWidth(60);
		masterTable.getColumnModel().getColumn(6).setPreferredWidth(60);
		masterTable.getColumnModel().getColumn(7).setPreferredWidth(60);

		// Icons come from the classpath under /img. If a resource is absent, getResource returns
		// null and the ImageIcon constructor throws, which stops the panel from being built.
		jBtSalvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/salvar.png")));
		jBtSalvar.setMnemonic(java.awt.event.KeyEvent.VK_F12);
		// The HTML label underlines the key name by hand. Swing can only underline a mnemonic
		// character that appears in plain text.
		jBtSalvar.setText("<html>Salvar- " + "<u>F12</u>" + "</html>");
		jBtSalvar.addActionListener(formListener);

		jBtAtualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/atualizar.png")));
		jBtAtualizar.setMnemonic(java.awt.event.KeyEvent.VK_F5);
		jBtAtualizar.setText("<html>Atualizar - " + "<u>F5</u>" + "</html>");
		jBtAtualizar.addActionListener(formListener);

		jBtNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/novo.png")));
		jBtNovo.setMnemonic(java.awt.event.KeyEvent.VK_F7);
		jBtNovo.setText("<html>Novo - " + "<u>F7</u>" + "</html>");
		jBtNovo.addActionListener(formListener);

		jBtRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/remover.png"))); 
		jBtRemover.setText("Remover"); 
		// A READ binding from the table's selection to enabled: Remover is enabled only while a
		// row is selected, and the button never writes back.
		org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jBtRemover, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);
		jBtRemover.addActionListener(formListener);

		jBtFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/sair.png")));
		jBtFechar.setMnemonic(java.awt.event.KeyEvent.VK_F4);
		jBtFechar.setText("<html>Fechar - <u>F4</u></html>");
		jBtFechar.addActionListener(formListener);

		jPFolhaPagamento.setBorder(javax.swing.BorderFactory.createTitledBorder(
				javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)),
				"Dados da Folha de Pagamento"));

		jLNomeServidor.setText("Servidor:");

		// The combo's items come from listServidor. The next binding ties the selected item to the
		// servidor of the selected entity, so choosing an entry sets that entity's servidor.
		org.jdesktop.swingbinding.JComboBoxBinding jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, listServidor, jCBServidor);
		bindingGroup.addBinding(jComboBoxBinding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.servidor}"), jCBServidor, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
		bindingGroup.addBinding(binding);
		// This ${selectedElement != null} binding recurs for every detail field. It disables the
		// field when no row is selected, so nothing can be typed without an entity to receive it.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jCBServidor, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);

		jLCargo.setText("Cargo:");

		jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, listCargo, jCBCargo);
		bindingGroup.addBinding(jComboBoxBinding);
		// Picking a cargo here writes it straight into the selected entity, in the same way as the
		// servidor combo.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.cargo}"), jCBCargo, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
		bindingGroup.addBinding(binding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jCBCargo, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);

		jLCargoCargaHoraria.setText("Carga Horária Semanal:");

		// The text is written into cargaHoraria through the binding. On save, an empty field is
		// turned into a null cargaHoraria before validation.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.cargaHoraria}"), jTFCargaHoraria, org.jdesktop.beansbinding.BeanProperty.create("text"));
		bindingGroup.addBinding(binding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jTFCargaHoraria, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);
		// The action listener leads to an empty handler, so pressing Enter in this field has no
		// effect beyond the binding.
		jTFCargaHoraria.addActionListener(formListener);

		jPLotacao.setBorder(javax.swing.BorderFactory.createTitledBorder(
				javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Lotação"));

		jLTipoFolha.setText("Tipo Folha:");

		jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, listTipoFolha, jCBTipoFolha);
		bindingGroup.addBinding(jComboBoxBinding);
		// The payroll type chosen here also changes the Tipo column of the selected row, which is
		// bound to tipoFolha.descricao.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.tipoFolha}"), jCBTipoFolha, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
		bindingGroup.addBinding(binding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jCBTipoFolha, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);
		jCBTipoFolha.addActionListener(formListener);

		jLMesAno.setText("Mês/Ano:");

		jLbarra.setText("/");

		jLVencimentoBase.setText("Vencimento Base:");

		jLRemuneracaoTotal.setText("Remuneração Total:");

		jLRemuneracaoLiquida.setText("Remuneração Líquida:");

		// The monetary fields are bound to the entity's formatted string properties, not to the
		// numeric ones. On save, an empty field clears both the numeric value and its formatted
		// form.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.vencimentoBaseFormatado}"), jTFVencimentoBaseFormatado, org.jdesktop.beansbinding.BeanProperty.create("text"));
		bindingGroup.addBinding(binding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jTFVencimentoBaseFormatado, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);
		jTFVencimentoBaseFormatado.addActionListener(formListener);

		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.remuneracaoTotalFormatada}"), jTFRemuneracaoTotalFormatada, org.jdesktop.beansbinding.BeanProperty.create("text"));
		bindingGroup.addBinding(binding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jTFRemuneracaoTotalFormatada, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);
		jTFRemuneracaoTotalFormatada.addActionListener(formListener);

		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.remuneracaoLiquidaFormatada}"), jTFRemuneracaoLiquidaFormatada, org.jdesktop.beansbinding.BeanProperty.create("text"));
		bindingGroup.addBinding(binding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jTFRemuneracaoLiquidaFormatada, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);
		jTFRemuneracaoLiquidaFormatada.addActionListener(formListener);

		// Year and month of the payroll are edited as plain text. The table's Mês/Ano column shows
		// the same two properties.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.anoFolha}"), jTFAno, org.jdesktop.beansbinding.BeanProperty.create("text"));
		bindingGroup.addBinding(binding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jTFAno, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);

		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.mesFolha}"), jTFMes, org.jdesktop.beansbinding.BeanProperty.create("text"));
		bindingGroup.addBinding(binding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jTFMes, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);

		jLBCContPrev.setText("Base Cálculo Contribuição Previdenciária");

		// Same pattern as the other monetary fields: the text is tied to the formatted property,
		// and on save an empty text makes the base value null.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.bcContribPrevidenciariaFormatada}"), jTFBCContPrevFormatado, org.jdesktop.beansbinding.BeanProperty.create("text"));
		bindingGroup.addBinding(binding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jTFBCContPrevFormatado, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);
		jTFBCContPrevFormatado.addActionListener(formListener);

		jLValorContPrev.setText("Valor da Contribuição Previdenciária");

		// The contribution value follows the same formatted-property pattern and the same
		// empty-to-null rule on save.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.vlContribPrevidenciariaFormatada}"), jTFValorContPrevFormatado, org.jdesktop.beansbinding.BeanProperty.create("text"));
		bindingGroup.addBinding(binding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jTFValorContPrevFormatado, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);
		jTFValorContPrevFormatado.addActionListener(formListener);

		// The layout places type and month/year on the first row, the three remuneration amounts
		// on the second, and the two contribution amounts on the third.
		javax.swing.GroupLayout jPLotacaoLayout = new javax.swing.GroupLayout(jPLotacao);
		jPLotacao.setLayout(jPLotacaoLayout);
		jPLotacaoLayout.setHorizontalGroup(
			jPLotacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPLotacaoLayout.createSequentialGroup()
				.addGap(42, 42, 42)
				.addComponent(jLTipoFolha)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jCBTipoFolha, javax.swing.GroupLayout.PREFERRED_SIZE, 214, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 422, Short.MAX_VALUE)
				.addComponent(jLMesAno)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jTFMes, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jLbarra)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jTFAno, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(76, 76, 76))
			.addGroup(jPLotacaoLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLVencimentoBase)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jTFVencimentoBaseFormatado, javax.swing.GroupLayout.PREFERRED_SIZE, 168, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(73, 73, 73)
				.addComponent(jLRemuneracaoTotal)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jTFRemuneracaoTotalFormatada, javax.swing.GroupLayout.PREFERRED_SIZE, 168, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 67, Short.MAX_VALUE)
				.addComponent(jLRemuneracaoLiquida)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jTFRemuneracaoLiquidaFormatada, javax.swing.GroupLayout.PREFERRED_SIZE, 168, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(36, 36, 36))
			.addGroup(jPLotacaoLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLBCContPrev)
				.addGap(18, 18, 18)
				.addComponent(jTFBCContPrevFormatado, javax.swing.GroupLayout.PREFERRED_SIZE, 168, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(118, 118, 118)
				.addComponent(jLValorContPrev)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jTFValorContPrevFormatado, javax.swing.GroupLayout.PREFERRED_SIZE, 168, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap(139, Short.MAX_VALUE))
		);
		jPLotacaoLayout.setVerticalGroup(
			jPLotacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPLotacaoLayout.createSequentialGroup()
				.addGroup(jPLotacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jCBTipoFolha, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jLTipoFolha)
					.addComponent(jLMesAno)
					.addComponent(jLbarra)
					.addComponent(jTFAno, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jTFMes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPLotacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLVencimentoBase)
					.addComponent(jLRemuneracaoLiquida)
					.addComponent(jLRemuneracaoTotal)
					.addComponent(jTFVencimentoBaseFormatado, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jTFRemuneracaoTotalFormatada, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jTFRemuneracaoLiquidaFormatada, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPLotacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLBCContPrev)
					.addComponent(jLValorContPrev)
					.addComponent(jTFValorContPrevFormatado, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jTFBCContPrevFormatado, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		jLFonteRecurso.setText("Fonte de Recurso:");

		// The funding source combo works like the other lookups: its items come from
		// listTipoFonteRecurso and its selection is the selected entity's fonteRecurso.
		jComboBoxBinding = org.jdesktop.swingbinding.SwingBindings.createJComboBoxBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, listTipoFonteRecurso, jCBFonteRecurso);
		bindingGroup.addBinding(jComboBoxBinding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.fonteRecurso}"), jCBFonteRecurso, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
		bindingGroup.addBinding(binding);
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jCBFonteRecurso, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);

		jLCompetencia.setText("Competência:");

		// The label shows both reference properties in one text: for example, mesReferencia 5 and
		// anoReferencia 2012 give "5 / 2012". The target is a label, so changes only flow from the
		// entity to the screen.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement.mesReferencia} / ${selectedElement.anoReferencia}"), jLCompetenciaValor, org.jdesktop.beansbinding.BeanProperty.create("text"));
		bindingGroup.addBinding(binding);

		// The layout puts the competência text at top right, then servidor, cargo, and fonte de
		// recurso with carga horária, with the jPLotacao panel filling the rest.
		javax.swing.GroupLayout jPFolhaPagamentoLayout = new javax.swing.GroupLayout(jPFolhaPagamento);
		jPFolhaPagamento.setLayout(jPFolhaPagamentoLayout);
		jPFolhaPagamentoLayout.setHorizontalGroup(
			jPFolhaPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPFolhaPagamentoLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPFolhaPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addComponent(jLNomeServidor)
					.addComponent(jLFonteRecurso)
					.addComponent(jLCargo))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPFolhaPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPFolhaPagamentoLayout.createSequentialGroup()
						.addComponent(jCBFonteRecurso, 0, 494, Short.MAX_VALUE)
						.addGap(111, 111, 111)
						.addComponent(jLCargoCargaHoraria)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jTFCargaHoraria, javax.swing.GroupLayout.PREFERRED_SIZE, 149, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(23, 23, 23))
					.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPFolhaPagamentoLayout.createSequentialGroup()
						.addGroup(jPFolhaPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
							.addComponent(jCBCargo, javax.swing.GroupLayout.Alignment.LEADING, 0, 891, Short.MAX_VALUE)
							.addComponent(jCBServidor, 0, 891, Short.MAX_VALUE))
						.addContainerGap())))
			.addGroup(jPFolhaPagamentoLayout.createSequentialGroup()
				.addComponent(jPLotacao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPFolhaPagamentoLayout.createSequentialGroup()
				.addContainerGap(851, Short.MAX_VALUE)
				.addComponent(jLCompetencia)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jLCompetenciaValor)
				.addGap(83, 83, 83))
		);
		jPFolhaPagamentoLayout.setVerticalGroup(
			jPFolhaPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPFolhaPagamentoLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPFolhaPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLCompetencia)
					.addComponent(jLCompetenciaValor))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPFolhaPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLNomeServidor)
					.addComponent(jCBServidor, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPFolhaPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jCBCargo, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jLCargo))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPFolhaPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addGroup(jPFolhaPagamentoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
						.addComponent(jTFCargaHoraria, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(jLCargoCargaHoraria)
						.addComponent(jLFonteRecurso))
					.addComponent(jCBFonteRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jPLotacao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);

		// A read-only status line in red. The handlers write their instructions and results here.
		jTFMensagem.setEditable(false);
		jTFMensagem.setForeground(new java.awt.Color(255, 0, 0));

		jLBuscar.setText("Buscar:");

		// The item order is part of the contract with jTFBuscarKeyReleased: index 0 searches by
		// name, 1 by matrícula and 2 by CPF. Reordering these strings would send each choice to
		// the wrong column.
		jCBBuscar.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Nome", "Matrícula", "CPF" }));
		jCBBuscar.addActionListener(formListener);

		jTFBuscar.addActionListener(formListener);
		// Searching runs on each key release, so the table refilters while the user types.
		// Pressing Enter reaches an empty handler.
		jTFBuscar.addKeyListener(formListener);

		jPPesquisarServidor.setBorder(javax.swing.BorderFactory.createTitledBorder(
				javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)),
				"Filtro de Servidor e Pensionista"));

		// The server filter fields are enabled only while a payroll row is selected. A server can
		// therefore be searched for only when there is an entity to receive it.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jTFNomeServidorPesquisa, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);
		jTFNomeServidorPesquisa.addActionListener(formListener);
		jTFNomeServidorPesquisa.addKeyListener(formListener);

		jLNomeServidorPesquisa.setText("Nome:");

		jLCPFServidorPesquisa.setText("CPF:");

		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jTFCPFServidorPesquisa, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);
		jTFCPFServidorPesquisa.addActionListener(formListener);
		jTFCPFServidorPesquisa.addKeyListener(formListener);

		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jTFMatriculaServidorPesquisa, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);
		jTFMatriculaServidorPesquisa.addActionListener(formListener);
		jTFMatriculaServidorPesquisa.addKeyListener(formListener);

		jLMatriculaServidorPesquisa.setText("Matrícula:");

		jBPesquisarServidor.setText("Buscar");

		// The search button follows the same selection rule as its fields. Clicking it reloads
		// listServidor, which changes the items in jCBServidor.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, masterTable, org.jdesktop.beansbinding.ELProperty.create("${selectedElement != null}"), jBPesquisarServidor, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
		bindingGroup.addBinding(binding);
		jBPesquisarServidor.addActionListener(formListener);

		javax.swing.GroupLayout jPPesquisarServidorLayout = new javax.swing.GroupLayout(jPPesquisarServidor);
		jPPesquisarServidor.setLayout(jPPesquisarServidorLayout);
		jPPesquisarServidorLayout.setHorizontalGroup(
			jPPesquisarServidorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPPesquisarServidorLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPPesquisarServidorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPPesquisarServidorLayout.createSequentialGroup()
						.addGap(8, 8, 8)
						.addComponent(jLCPFServidorPesquisa)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jTFCPFServidorPesquisa, javax.swing.GroupLayout.PREFERRED_SIZE, 184, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(139, 139, 139)
						.addComponent(jLMatriculaServidorPesquisa)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jTFMatriculaServidorPesquisa, javax.swing.GroupLayout.PREFERRED_SIZE, 184, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 332, Short.MAX_VALUE)
						.addComponent(jBPesquisarServidor))
					.addGroup(jPPesquisarServidorLayout.createSequentialGroup()
						.addComponent(jLNomeServidorPesquisa)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jTFNomeServidorPesquisa, javax.swing.GroupLayout.DEFAULT_SIZE, 955, Short.MAX_VALUE)))
				.addContainerGap())
		);
		jPPesquisarServidorLayout.setVerticalGroup(
			jPPesquisarServidorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPPesquisarServidorLayout.createSequentialGroup()
				.addGroup(jPPesquisarServidorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jTFNomeServidorPesquisa, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jLNomeServidorPesquisa))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPPesquisarServidorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPPesquisarServidorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
						.addComponent(jTFCPFServidorPesquisa, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(jLCPFServidorPesquisa))
					.addGroup(jPPesquisarServidorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
						.addComponent(jTFMatriculaServidorPesquisa, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(jLMatriculaServidorPesquisa)
						.addComponent(jBPesquisarServidor)))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// The outer layout stacks the table, the status line, the search row, the server filter
		// panel, the detail panel and the button row from top to bottom.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addComponent(jPFolhaPagamento, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(masterScrollPane, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 1020, Short.MAX_VALUE)
					.addComponent(jTFMensagem, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 1020, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(jLBuscar)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jCBBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jTFBuscar, javax.swing.GroupLayout.DEFAULT_SIZE, 906, Short.MAX_VALUE))
					.addComponent(jPPesquisarServidor, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(jBtNovo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jBtRemover)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jBtAtualizar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jBtSalvar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jBtFechar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
		);

		// Gives Novo, Remover, Atualizar and Salvar the same width. Fechar is left at its own
		// width.
		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jBtAtualizar, jBtNovo, jBtRemover, jBtSalvar});

		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(masterScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jTFMensagem, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jLBuscar)
					.addComponent(jCBBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jTFBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jPPesquisarServidor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jPFolhaPagamento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(jBtSalvar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jBtAtualizar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jBtRemover)
					.addComponent(jBtNovo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(jBtFechar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// Activates every binding added to the group that is not already bound, which includes all
		// the detail and enabled bindings. The table binding was bound earlier.
		bindingGroup.bind();
	}
	
	/**
	 * The group that owns every binding on the panel. Only initComponents creates and binds it.
	 */
	private org.jdesktop.beansbinding.BindingGroup bindingGroup;
	private javax.swing.JButton jBPesquisarServidor;
	private javax.swing.JButton jBtAtualizar;
	private javax.swing.JButton jBtFechar;
	private javax.swing.JButton jBtNovo;
	private javax.swing.JButton jBtRemover;
	private javax.swing.JButton jBtSalvar;
	private javax.swing.JComboBox jCBBuscar;
	private javax.swing.JComboBox jCBCargo;
	private javax.swing.JComboBox jCBFonteRecurso;
	private javax.swing.JComboBox jCBServidor;
	private javax.swing.JComboBox jCBTipoFolha;
	private javax.swing.JLabel jLBCContPrev;
	private javax.swing.JLabel jLBuscar;
	private javax.swing.JLabel jLCPFServidorPesquisa;
	private javax.swing.JLabel jLCargo;
	private javax.swing.JLabel jLCargoCargaHoraria;
	private javax.swing.JLabel jLFonteRecurso;
	private javax.swing.JLabel jLMatriculaServidorPesquisa;
	private javax.swing.JLabel jLMesAno;
	private javax.swing.JLabel jLNomeServidor;
	private javax.swing.JLabel jLNomeServidorPesquisa;
	private javax.swing.JLabel jLRemuneracaoLiquida;
	private javax.swing.JLabel jLRemuneracaoTotal;
	private javax.swing.JLabel jLTipoFolha;
	private javax.swing.JLabel jLValorContPrev;
	private javax.swing.JLabel jLVencimentoBase;
	private javax.swing.JLabel jLCompetencia;
	private javax.swing.JLabel jLCompetenciaValor;
	private javax.swing.JLabel jLbarra;
	private javax.swing.JPanel jPFolhaPagamento;
	private javax.swing.JPanel jPLotacao;
	private javax.swing.JPanel jPPesquisarServidor;
	private javax.swing.JTextField jTFAno;
	private javax.swing.JTextField jTFBCContPrevFormatado;
	private javax.swing.JTextField jTFBuscar;
	private javax.swing.JTextField jTFCPFServidorPesquisa;
	private javax.swing.JTextField jTFCargaHoraria;
	private javax.swing.JTextField jTFMatriculaServidorPesquisa;
	private javax.swing.JTextField jTFMensagem;
	private javax.swing.JTextField jTFMes;
	private javax.swing.JTextField jTFNomeServidorPesquisa;
	private javax.swing.JTextField jTFRemuneracaoLiquidaFormatada;
	private javax.swing.JTextField jTFRemuneracaoTotalFormatada;
	private javax.swing.JTextField jTFValorContPrevFormatado;
	private javax.swing.JTextField jTFVencimentoBaseFormatado;
	private java.util.List<br.gov.pe.tce.sagres.entity.v2012.Cargo> listCargo;
	/**
	 * The list that backs the master table. A model row index is a position in this list, so
	 * handlers convert from view rows before calling get.
	 */
	private java.util.List<br.gov.pe.tce.sagres.entity.v2012.FolhaPagamento> listFolhaPagamento;
	private java.util.List<br.gov.pe.tce.sagres.entity.v2012.Servidor> listServidor;
	private java.util.List<br.gov.pe.tce.sagres.entity.v2012.TipoFolha> listTipoFolha;
	private java.util.List<br.gov.pe.tce.sagres.entity.v2012.TipoFonteRecurso> listTipoFonteRecurso;
	private javax.swing.JScrollPane masterScrollPane;
	private javax.swing.JTable masterTable;
	/**
	 * The queries are kept as fields but are executed only once, in initComponents. The searches
	 * build new queries instead.
	 */
	private javax.persistence.Query queryCargo;
	private javax.persistence.Query queryFolhaPagamento;
	private javax.persistence.Query queryServidor;
	private javax.persistence.Query queryTipo;
	private javax.persistence.Query queryTipoFonteRecurso;

	
	/**
	 * Sends each event to the handler for its source through an if-else chain, so an event reaches
	 * at most one handler. Sources not listed are ignored.
	 */
	private class FormListener implements java.awt.event.ActionListener, java.awt.event.KeyListener, java.awt.event.MouseListener { 
		FormListener() {
		}

		public void actionPerformed(java.awt.event.ActionEvent evt) {
			if (evt.getSource() == jBtSalvar) {
				CadFolhaPagamento.this.jBtSalvarActionPerformed(evt);
			} else if (evt.getSource() == jBtAtualizar) {
				CadFolhaPagamento.this.jBtAtualizarActionPerformed(evt);
			} else if (evt.getSource() == jBtNovo) {
				CadFolhaPagamento.this.jBtNovoActionPerformed(evt);
			} else if (evt.getSource() == jBtRemover) {
				CadFolhaPagamento.this.jBtRemoverActionPerformed(evt);
			} else if (evt.getSource() == jBtFechar) {
				CadFolhaPagamento.this.jBtFecharActionPerformed(evt);
			} else if (evt.getSource() == jTFCargaHoraria) {
				CadFolhaPagamento.this.jTFCargaHorariaActionPerformed(evt);
			} else if (evt.getSource() == jCBTipoFolha) {
				CadFolhaPagamento.this.jCBTipoFolhaActionPerformed(evt);
			} else if (evt.getSource() == jTFVencimentoBaseFormatado) {
				CadFolhaPagamento.this.jTFVencimentoBaseFormatadoActionPerformed(evt);
			} else if (evt.getSource() == jTFRemuneracaoTotalFormatada) {
				CadFolhaPagamento.this.jTFRemuneracaoTotalFormatadaActionPerformed(evt);
			} else if (evt.getSource() == jTFRemuneracaoLiquidaFormatada) {
				CadFolhaPagamento.this.jTFRemuneracaoLiquidaFormatadaActionPerformed(evt);
			} else if (evt.getSource() == jTFBCContPrevFormatado) {
				CadFolhaPagamento.this.jTFBCContPrevFormatadoActionPerformed(evt);
			} else if (evt.getSource() == jTFValorContPrevFormatado) {
				CadFolhaPagamento.this.jTFValorContPrevFormatadoActionPerformed(evt);
			} else if (evt.getSource() == jCBBuscar) {
				CadFolhaPagamento.this.jCBBuscarActionPerformed(evt);
			} else if (evt.getSource() == jTFBuscar) {
				CadFolhaPagamento.this.jTFBuscarActionPerformed(evt);
			} else if (evt.getSource() == jTFNomeServidorPesquisa) {
				CadFolhaPagamento.this.jTFNomeServidorPesquisaActionPerformed(evt);
			} else if (evt.getSource() == jTFCPFServidorPesquisa) {
				CadFolhaPagamento.this.jTFCPFServidorPesquisaActionPerformed(evt);
			} else if (evt.getSource() == jTFMatriculaServidorPesquisa) {
				CadFolhaPagamento.this.jTFMatriculaServidorPesquisaActionPerformed(evt);
			} else if (evt.getSource() == jBPesquisarServidor) {
				CadFolhaPagamento.this.jBPesquisarServidorActionPerformed(evt);
			}
		}

		public void keyPressed(java.awt.event.KeyEvent evt) {
		}

		/**
		 * Handled on release, not press, so that the text field already contains the typed
		 * character when the search reads it.
		 */
		public void keyReleased(java.awt.event.KeyEvent evt) {
			if (evt.getSource() == jTFBuscar) {
				CadFolhaPagamento.this.jTFBuscarKeyReleased(evt);
			} else if (evt.getSource() == jTFNomeServidorPesquisa) {
				CadFolhaPagamento.this.jTFNomeServidorPesquisaKeyReleased(evt);
			} else if (evt.getSource() == jTFCPFServidorPesquisa) {
				CadFolhaPagamento.this.jTFCPFServidorPesquisaKeyReleased(evt);
			} else if (evt.getSource() == jTFMatriculaServidorPesquisa) {
				CadFolhaPagamento.this.jTFMatriculaServidorPesquisaKeyReleased(evt);
			}
		}

		public void keyTyped(java.awt.event.KeyEvent evt) {
		}

		/**
		 * Only clicks on the master table are handled. The other mouse callbacks are required by
		 * MouseListener and do nothing.
		 */
		public void mouseClicked(java.awt.event.MouseEvent evt) {
			if (evt.getSource() == masterTable) {
				CadFolhaPagamento.this.onclickMasterTable(evt);
			}
		}

		public void mouseEntered(java.awt.event.MouseEvent evt) {
		}

		public void mouseExited(java.awt.event.MouseEvent evt) {
		}

		public void mousePressed(java.awt.event.MouseEvent evt) {
		}

		public void mouseReleased(java.awt.event.MouseEvent evt) {
		}
	}

	/**
	 * Reloads the screen. The handler returns at once when cancelarOperacao answers false.
	 * Otherwise it disposes this panel and asks principal to open the payroll screen again, so
	 * lists and bindings are rebuilt from the database. The save handler calls it with a null
	 * event after success and in every catch block.
	 */
	private void jBtAtualizarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jBtAtualizarActionPerformed

		if (!super.cancelarOperacao()) {
			return;
		}

		super.dispose();
		principal.jMFolhaPagamentoActionPerformed();

	}// GEN-LAST:event_jBtAtualizarActionPerformed

	/**
	 * Marks the selected entity for removal through the controller and flags a pending change. The
	 * entity stays in listFolhaPagamento, so its row remains visible until a save or a reload
	 * rebuilds the list.
	 */
	private void jBtRemoverActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jBtRemoverActionPerformed

		if (!super.cancelarOperacao()) {
			return;
		}
		
		// Remover is enabled only with a selection, so the view row is valid here. It is converted
		// because, for example, view row 0 in a table sorted by name may be model index 4.
		FolhaPagamento entity = listFolhaPagamento.get(masterTable.convertRowIndexToModel(masterTable.getSelectedRow()));
		controller.setFolhaPagamento(entity);
		controller.remover();
		super.setAlteracaoPendente(true);
		
		jTFMensagem.setText("Clique em 'Salvar' para efetivar a exclusão, ou clique em 'Atualizar' para cancelar.");
	}// GEN-LAST:event_jBtRemoverActionPerformed

	/**
	 * Creates an empty FolhaPagamento, adds it to the table and selects it. Selecting it points
	 * every detail binding at the new entity and enables the fields.
	 */
	private void jBtNovoActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jBtNovoActionPerformed

		if (!cancelarOperacao()) {
			return;
		}

		folhaNova = true;
		// The new entity is handed to the controller first, so that initialize runs on it.
		controller.setFolhaPagamento(new FolhaPagamento());
		controller.initialize();
		// Adding to the observable list appends a table row. The new entity is the last element,
		// so its model index is size - 1; a sorted table may show it at another view row.
		listFolhaPagamento.add(controller.getFolhaPagamento());

		int row = masterTable.convertRowIndexToView(listFolhaPagamento.size() - 1);
		// Selecting the row is what enables the detail fields, through their ${selectedElement !=
		// null} bindings.
		masterTable.setRowSelectionInterval(row, row);
		// Scrolls so that the new row is visible even when sorting has placed it far from the top.
		masterTable.scrollRectToVisible(masterTable.getCellRect(row, 0, true));
		super.setAlteracaoPendente(true);
		jTFMensagem.setText("Preencha os campos e clique em 'Salvar'. Para cancelar, clique em 'Atualizar'.");
	}// GEN-LAST:event_jBtNovoActionPerformed

	/**
	 * Saves the selected entity. Empty fields are normalized to null, then validated, persisted
	 * and the screen reloaded. Every failure path also reloads. If no row is selected, converting
	 * -1 throws, and the generic catch logs, reports and reloads.
	 */
	private void jBtSalvarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jBtSalvarActionPerformed

		try {
			FolhaPagamento entity = listFolhaPagamento.get(masterTable.convertRowIndexToModel(masterTable.getSelectedRow()));
			controller.setFolhaPagamento(entity);

			//Setando os campos para null quando não preenchidos
			if(jTFVencimentoBaseFormatado.getText().equals("")) {
				controller.getFolhaPagamento().setVencimentoBase(null);
				controller.getFolhaPagamento().setVencimentoBaseFormatado("");
			}
			if(jTFRemuneracaoLiquidaFormatada.getText().equals("")) {
				controller.getFolhaPagamento().setRemuneracaoLiquida(null);
				controller.getFolhaPagamento().setRemuneracaoLiquidaFormatada("");
			}
			if(jTFRemuneracaoTotalFormatada.getText().equals("")) {
				controller.getFolhaPagamento().setRemuneracaoTotal(null);
				controller.getFolhaPagamento().setRemuneracaoTotalFormatada("");
			}
			if(jTFBCContPrevFormatado.getText().equals("")) {
				controller.getFolhaPagamento().setBcContribPrevidenciaria(null);
				controller.getFolhaPagamento().setBcContribPrevidenciariaFormatada("");
			}
			if(jTFValorContPrevFormatado.getText().equals("")) {
				controller.getFolhaPagamento().setVlContribPrevidenciaria(null);
				controller.getFolhaPagamento().setVlContribPrevidenciariaFormatada("");
			}
			// Year, month and carga horária have no formatted twin, so only the single property is
			// set to null when the field is empty.
			if(jTFAno.getText() == null || jTFAno.getText().equals("")) {
				controller.getFolhaPagamento().setAnoFolha(null);
			}
			if(jTFMes.getText() == null || jTFMes.getText().equals("")) {
				controller.getFolhaPagamento().setMesFolha(null);
			}
			if(jTFCargaHoraria.getText() == null || jTFCargaHoraria.getText().equals("")) {
				controller.getFolhaPagamento().setCargaHoraria(null);
			}
			

			// validação
			String erros = controller.validateEntity();
			// validateEntity returns null when the entity passes, and otherwise returns the
			// message shown here. Returning early leaves the transaction and the pending flag as
			// they were, so the user can correct the data and save again.
			if (erros != null) {
				JOptionPane.showMessageDialog(this, erros, "Dados incorretos", JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			//Salva no banco
			 controller.salvar();
			 
			// The flag is cleared before the reload call, whose first step is cancelarOperacao, so
			// that check runs with no pending change recorded.
			super.setAlteracaoPendente(false);
			// Reloading disposes this panel and opens a fresh one through principal, so the list
			// and bindings are rebuilt from the database. The new screen is modal, so the message
			// is queued for it and shown once it opens.
			SwingUtilities.invokeLater(() -> cadFolhaPagamento.jTFMensagem.setText("Transação concluída com sucesso."));
			// A null event is passed because jBtAtualizarActionPerformed never reads its argument.
			jBtAtualizarActionPerformed(null);
			
		} catch (RollbackException rex) {
			rex.printStackTrace();

			JOptionPane.showMessageDialog(this, "Atenção! Você está duplicando um registro já cadastrado.", "Duplicação não permitida...", JOptionPane.ERROR_MESSAGE);
			log.error(this.getClass().getName() + " - metodo jBtSalvarActionPerformed", rex);
			mail.logSistema(this.getClass().getName() + " - metodo jBtSalvarActionPerformed", rex);
			// A rollback leaves no active transaction. recuperaSessao begins a new one and merges
			// the listed entities before the reload runs.
			this.recuperaSessao();
			
			super.setAlteracaoPendente(false);
			jBtAtualizarActionPerformed(null);
			jTFMensagem.setText("Não foi possível efetivar operação.");
		} catch (PersistenceException cve) {
			cve.printStackTrace();
			if (cve.getCause() != null && cve.getCause().getClass().equals(ConstraintViolationException.class)) {
				JOptionPane.showMessageDialog(this, "Atenção! Você está duplicando um registro já cadastrado.", "Duplicação não permitida...", JOptionPane.ERROR_MESSAGE);
			}
			super.setAlteracaoPendente(false);
			jBtAtualizarActionPerformed(null);

			log.error(this.getClass().getName() + " - metodo jBtSalvarActionPerformed", cve);
			mail.logSistema(this.getClass().getName() + " - metodo jBtSalvarActionPerformed", cve);
			jTFMensagem.setText("Não foi possível efetivar operação.");
		} catch (Exception e) {
			e.printStackTrace();
			super.setAlteracaoPendente(false);
			jBtAtualizarActionPerformed(null);

			log.error(this.getClass().getName() + " - metodo jBtSalvarActionPerformed", e);
			mail.logSistema(this.getClass().getName() + " - metodo jBtSalvarActionPerformed", e);
			jTFMensagem.setText("Não foi possível efetivar operação.");
		}
	}// GEN-LAST:event_jBtSalvarActionPerformed

	/**
	 * Closes only when cancelarOperacao agrees. It clears the static reference so later readers of
	 * cadFolhaPagamento do not reach the disposed panel.
	 */
	private void jBtFecharActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jBtFecharActionPerformed
		if (super.cancelarOperacao()) {
			cadFolhaPagamento = null;
			super.dispose();
		}
	}// GEN-LAST:event_jBtFecharActionPerformed

	/**
	 * Re-queries the payroll list by the column chosen in jCBBuscar. For example, Nome with text
	 * "sil" gives "where fp.servidor.nome like :valor" with "%sil%". CPF with "123" matches only
	 * as a prefix, "123%". Text that is blank after trimming adds no where clause and loads every
	 * record. The untrimmed text is used in the pattern.
	 */
	private void jTFBuscarKeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jTFBuscarKeyReleased
		String condicao = "";
		String valor = null;
		if (!jTFBuscar.getText().trim().equals("")) {
			if (jCBBuscar.getSelectedIndex() == 0) {
				condicao = "where fp.servidor.nome like :valor ";
				valor = "%" + jTFBuscar.getText() + "%";
			} else if (jCBBuscar.getSelectedIndex() == 1) {
				condicao = "where fp.servidor.matricula like :valor ";
				valor = "%" + jTFBuscar.getText() + "%";
			} else if (jCBBuscar.getSelectedIndex() == 2) {
				condicao = "where fp.servidor.cpf like :valor ";
				valor = jTFBuscar.getText() + "%";
			}
		}
		// The user's text is bound as a parameter, never concatenated into the query. Results are
		// always ordered by the server's name.
		javax.persistence.Query query = controller.getEntityManager().createQuery("SELECT fp FROM FolhaPagamento fp " + condicao + " order by fp.servidor.nome");
		if (valor != null) {
			query.setParameter("valor", valor);
		}
		List<FolhaPagamento> lista = query.getResultList();
		// Clearing and refilling the same observable list keeps the table binding attached. The
		// previous selection is lost, which disables the detail fields.
		listFolhaPagamento.clear();
		listFolhaPagamento.addAll(lista);
	}// GEN-LAST:event_jTFBuscarKeyReleased

	/**
	 * This and the following empty handlers are wired in FormListener but have no body, so events
	 * from those sources change nothing beyond what the bindings already do.
	 */
	private void jCBBuscarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jCBBuscarActionPerformed
	}// GEN-LAST:event_jCBBuscarActionPerformed

	private void jTFBuscarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTFBuscarActionPerformed
	}// GEN-LAST:event_jTFBuscarActionPerformed

	private void jCBTipoFolhaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jCBTipoFolhaActionPerformed
	}// GEN-LAST:event_jCBTipoFolhaActionPerformed

	private void jTFCargaHorariaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTFCargaHorariaActionPerformed
	}// GEN-LAST:event_jTFCargaHorariaActionPerformed

	private void jTFNomeServidorPesquisaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTFNomeServidorPesquisaActionPerformed
	}// GEN-LAST:event_jTFNomeServidorPesquisaActionPerformed

	private void jTFNomeServidorPesquisaKeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jTFNomeServidorPesquisaKeyReleased
	}// GEN-LAST:event_jTFNomeServidorPesquisaKeyReleased

	private void jTFCPFServidorPesquisaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTFCPFServidorPesquisaActionPerformed
	}// GEN-LAST:event_jTFCPFServidorPesquisaActionPerformed

	private void jTFCPFServidorPesquisaKeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jTFCPFServidorPesquisaKeyReleased
	}// GEN-LAST:event_jTFCPFServidorPesquisaKeyReleased

	private void jTFMatriculaServidorPesquisaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTFMatriculaServidorPesquisaActionPerformed
	}// GEN-LAST:event_jTFMatriculaServidorPesquisaActionPerformed

	private void jTFMatriculaServidorPesquisaKeyReleased(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_jTFMatriculaServidorPesquisaKeyReleased

	}// GEN-LAST:event_jTFMatriculaServidorPesquisaKeyReleased

	/**
	 * Filters the server combo's list. The fields are checked in the order name, matrícula, CPF,
	 * and each non-empty one replaces the previous condition, so only the last one counts. For
	 * example, name "ana" plus CPF "123" searches only cpf like "123%". All blank loads every
	 * server, ordered by name.
	 */
	private void jBPesquisarServidorActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jBPesquisarServidorActionPerformed
		
		String condicao = "";
		String valor = null;
		if (!jTFNomeServidorPesquisa.getText().trim().equals("")) {
			condicao = "where s.nome like :valor ";
			valor = "%" + jTFNomeServidorPesquisa.getText() + "%";
		}
		if (!jTFMatriculaServidorPesquisa.getText().trim().equals("")) {
			condicao = "where s.matricula like :valor ";
			valor = "%" + jTFMatriculaServidorPesquisa.getText() + "%";
		}
		if (!jTFCPFServidorPesquisa.getText().trim().equals("")) {
			condicao = "where s.cpf like :valor ";
			valor = jTFCPFServidorPesquisa.getText() + "%";
		}

		javax.persistence.Query query = controller.getEntityManager().createQuery("SELECT s FROM Servidor s " + condicao + " order by s.nome");
		if (valor != null) {
			query.setParameter("valor", valor);
		}
		List<Servidor> lista = query.getResultList();
		// Replaced in place so the combo binding on listServidor sees the change and shows the new
		// items.
		listServidor.clear();
		listServidor.addAll(lista);
			

	}// GEN-LAST:event_jBPesquisarServidorActionPerformed

	/**
	 * Only resets folhaNova. The clicked row's data reaches the detail fields through the
	 * selectedElement bindings, not through this handler.
	 */
	private void onclickMasterTable(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_onclickMasterTable
		folhaNova = false;
	}// GEN-LAST:event_onclickMasterTable

	private void jTFVencimentoBaseFormatadoActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTFVencimentoBaseFormatadoActionPerformed
	}// GEN-LAST:event_jTFVencimentoBaseFormatadoActionPerformed

	private void jTFRemuneracaoTotalFormatadaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTFRemuneracaoTotalFormatadaActionPerformed
	}// GEN-LAST:event_jTFRemuneracaoTotalFormatadaActionPerformed

	private void jTFRemuneracaoLiquidaFormatadaActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTFRemuneracaoLiquidaFormatadaActionPerformed
	}// GEN-LAST:event_jTFRemuneracaoLiquidaFormatadaActionPerformed

	private void jTFBCContPrevFormatadoActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTFBCContPrevFormatadoActionPerformed
	}// GEN-LAST:event_jTFBCContPrevFormatadoActionPerformed

	private void jTFValorContPrevFormatadoActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jTFValorContPrevFormatadoActionPerformed
	}// GEN-LAST:event_jTFValorContPrevFormatadoActionPerformed

	
	
	/**
	 * Runs after initComponents and replaces the widths of the first three columns: from 50, 40
	 * and 50 to 8, 50 and 6. It then installs one shared MesclarTabelas renderer on every column.
	 */
	private void redefineColunas(){
		masterTable.getColumnModel().getColumn(0).setPreferredWidth(  8);
		masterTable.getColumnModel().getColumn(1).setPreferredWidth(50);
		masterTable.getColumnModel().getColumn(2).setPreferredWidth(  6);
		MesclarTabelas mesclar = new MesclarTabelas();
		// Loops over the model's column count, which matches the view's because no columns are
		// hidden from the table.
		for(int i=0;i<masterTable.getModel().getColumnCount();i++){
			masterTable.getColumnModel().getColumn(i).setCellRenderer(mesclar);
		}
	}

	// ****************
	// **** outros ****
	// ****************

	public void controlaSelecaoMasterTable() {

	}


	
	/**
	 * Returns the owner frame held by the superclass, as set through setJFramePai in the frame
	 * constructor.
	 */
	public JFrame getJFrame(){
		return super.getJFramePai();
	}
	/**
	 * Begins a new transaction and merges each listed entity into the EntityManager. It keeps the
	 * instances that merge returns, since JPA merge returns a managed instance and does not attach
	 * its argument. The list contents are then replaced, so table rows refer to managed entities.
	 * EntityTransaction.begin throws IllegalStateException if a transaction is already active, so
	 * this must run only after the previous one has ended, as after a rollback.
	 */
	private void recuperaSessao() {
		controller.getEntityManager().getTransaction().begin();
		// Sized to the list, because exactly one merged instance is added for each entity, in the
		// same order.
		List<FolhaPagamento> merged = new ArrayList<>(listFolhaPagamento.size());
		for (FolhaPagamento folha : listFolhaPagamento) {
			merged.add(controller.getEntityManager().merge(folha));
		}
		listFolhaPagamento.clear();
		listFolhaPagamento.addAll(merged);
	}
}

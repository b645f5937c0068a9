package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collection.AssignmentList;

class FieldFormula
{
	private final int attributeId;
	private final String text;

	private ExtendedAttributeDefinition attributeDefinition;

	/** 
	 Gets the definition of the attribute to which this formula is bound.
	*/
	public final ExtendedAttributeDefinition getAttributeDefinition()
	{
		return this.attributeDefinition != null ? this.attributeDefinition :
			(this.attributeDefinition = getProject().getExtendedAttributes().getById(this.attributeId));
	}

	private Project project;

	/** 
	 Gets a <see cref="Project"/> owning formula field.
	*/
	public final Project getProject()
	{
		return this.project;
	}

	final void setProject(Project value)
	{
		this.project = value;
	}

	private AssignmentList<TypedValue> tokens;

	/** 
	 Returns a tokenized representation of this formula.
	*/
	public final AssignmentList<TypedValue> getTokens()
	{
		if (this.tokens == null)
		{
			this.parse();
		}
		return this.tokens;
	}

	final void setTokens(AssignmentList<TypedValue> value)
	{
		this.tokens = value;
	}

	/** 
	 Creates a new instance of the FieldFormula class with the specified project, attribute ID and formula.
	 
	 @param project The <see cref="Project"/> that will own this formula field.
	 @param attributeId The identifier of the attribute to which this formula applies.
	 @param field The formula text.
	*/
	public FieldFormula(Project project, int attributeId, String field)
	{
		this.setProject(project);
		this.attributeId = attributeId;
		this.text = field;
	}

	private FieldFormula(Project project, int attributeId, String field, AssignmentList<TypedValue> tokens)
	{
		this(project, attributeId, field);

		this.setTokens(tokens);
	}

	public final Object evaluate(Object dataContext, int taskId)
	{
		return new FormulaEvaluator(this.getTokens()).evaluate(dataContext, taskId);
	}

	/** 
	 Tokenize the formula.
	*/
	private void parse()
	{
		DecimalSeparatorProvider separatorProvider = new DecimalSeparatorProvider();
		separatorProvider.parse(this);
		setTokens(separatorProvider.getOutput());
	}

	/** 
	 Returns the formula text.
	*/
	@Override
	public String toString()
	{
		return this.text;
	}

	static FieldFormula create(Project project, int fieldId, String text)
	{
		if (!StringUtil.isNullOrEmpty(text) &&
			!(StringDecoder.decode(new byte[]{-76 })).equals(text))
		{
			FormulaParser parser = new FieldIdResolver();
			parser.parse(new FieldFormula(project, fieldId, text));
			return new FieldFormula(project, fieldId, parser.getFormula(), parser.getOutput());
		}
		else
		{
			return null;
		}

	}
}
